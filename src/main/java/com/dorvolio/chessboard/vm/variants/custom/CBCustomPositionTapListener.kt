/*
 * Turns taps and drags on a custom-position board into changes to the shared view-model state:
 * highlighted squares, available moves, drag data and the position itself. A tap on a square that
 * is the target of a pending move completes that move through the moves applier. A tap on any
 * other game square selects it and computes its moves. A bench-square tap either removes the
 * selected piece or sets the side to move. Moves are only stored by selecting a square or starting
 * a drag, so a landing tap must come after one of these.
 */
package com.dorvolio.chessboard.vm.variants.custom

import com.dorvolio.chessboard.BoardFile
import com.dorvolio.chessboard.BoardRank
import com.dorvolio.chessboard.CustomMovePieceRemoved
import com.dorvolio.chessboard.CustomRawMove
import com.dorvolio.chessboard.RawMoveMove
import com.dorvolio.chessboard.RawMovePromotion
import com.dorvolio.chessboard.Square
import com.dorvolio.chessboard.variants.custom.BenchSquare
import com.dorvolio.chessboard.variants.custom.customPositionUserMovesFrom
import com.dorvolio.chessboard.variants.custom.occupiedSquare
import com.dorvolio.chessboard.vm.movesinput.CBPieceDragDataDuringDrag
import com.dorvolio.chessboard.vm.movesinput.CBPieceDragDataNone
import com.dorvolio.chessboard.vm.movesinput.CBPositionTapListener
import com.dorvolio.chessboard.vm.movesinput.CBVMIllegalMovesListener
import com.dorvolio.chessboard.vm.movesinput.CustomAvailableMoves
import com.dorvolio.chessboard.vm.movesinput.MoveVerificationNone
import com.dorvolio.entities.Color

import o2.i_2

class CBCustomPositionTapListener(
    private val vm: CBCustomPositionBaseViewModel,
    private val movesApplier: CBCustomPositionMovesApplier,
    private val illegalMovesListener: CBVMIllegalMovesListener
) : CBPositionTapListener {
    /**
     * Taps read and then rewrite several view-model fields in sequence, so calls on the same
     * instance are serialized.
     */
    @Synchronized
    override fun onPositionTapped(square: Square) {
        val availableMoves = vm.availableMoves.customMoves
        val position = vm.position

        // These are the pending moves from the current selection that end on the tapped square; an
        // empty list means the tap selects rather than lands.
        val landingMove = availableMoves.filter { square == it.toSquare }

        // A drag dropped on a square with no pending move is reported as illegal before the state
        // below is reset.
        if (vm.dragData is CBPieceDragDataDuringDrag && landingMove.isEmpty()) {
            illegalMovesListener.onIllegalMove()
        }

        vm.highlightedSquares = if (landingMove.isNotEmpty()) {
            emptyList()
        } else {
            // When no move lands, only the squares from i_2.v for this square that are game
            // squares holding a piece are highlighted.
            i_2.v(square).filter { targetSquare ->
                targetSquare.isGameSquare() && occupiedSquare(position, targetSquare)
            }
        }

        vm.availableMoves = when {
            square.isGameSquare() -> {
                if (landingMove.isNotEmpty()) {
                    // Several pending moves to one square are treated as a promotion choice, and
                    // each raw move must be a RawMovePromotion for the cast to succeed.
                    if (landingMove.size > 1) {
                        CustomAvailableMoves(promotions = landingMove.map { it.rawMove as RawMovePromotion })
                    } else if (landingMove.size == 1) {
                        val move = landingMove.first().rawMove
                        // Because && binds tighter than ||, this accepts a RawMoveMove with from
                        // different from to, or any CustomRawMove; a move with from equal to to
                        // only clears the drag.
                        if (move is RawMoveMove && move.from != move.to || move is CustomRawMove) {
                            movesApplier.applyMoveSync(
                                move = move,
                                moveVerification = MoveVerificationNone,
                                setDragData = true,
                            )
                        } else {
                            vm.dragData = CBPieceDragDataNone
                        }
                        // After a landing, pending moves are cleared so the next tap starts a new
                        // selection.
                        CustomAvailableMoves.EMPTY
                    } else {
                        error("Not supported state")
                    }
                } else { // Select piece
                    vm.dragData = CBPieceDragDataNone
                    val moves = customPositionUserMovesFrom(position, square, vm.promotionTargets)
                    CustomAvailableMoves(customMoves = moves)
                }
            }
            else -> {
                // Any square that is not a game square is cast to BenchSquare.
                square as BenchSquare
                val md = vm.availableMoves

                // With a piece selected, a bench tap applies the first CustomMovePieceRemoved move
                // whose isLandscape matches the bench square; first throws if none matches; the
                // color stays null, so the side to move is untouched.
                val color = if (md.customMoves.isNotEmpty()) {
                    val p = md.customMoves.first {
                        it.rawMove is CustomMovePieceRemoved &&
                            (it.rawMove as CustomMovePieceRemoved).isLandscape == square.isLandscape
                    }
                    movesApplier.applyMoveSync(
                        move = p.rawMove,
                        moveVerification = MoveVerificationNone,
                        setDragData = true,
                    )
                    null
                } else {
                    // With nothing selected, four bench squares pick a color: portrait H1 or
                    // landscape A8 for white, portrait H2 or landscape B8 for black. Example: a
                    // portrait H2 tap while white is to move gives BLACK, and the side switches
                    // once.
                    when {
                        !square.isLandscape
                            && square.file == BoardFile.H
                            && square.rank == BoardRank.R1 -> Color.WHITE
                        !square.isLandscape
                            && square.file == BoardFile.H
                            && square.rank == BoardRank.R2 -> Color.BLACK
                        square.isLandscape
                            && square.file == BoardFile.A
                            && square.rank == BoardRank.R8 -> Color.WHITE
                        square.isLandscape
                            && square.file == BoardFile.B
                            && square.rank == BoardRank.R8 -> Color.BLACK
                        else -> null
                    }
                }
                // The side is switched only when it differs from the chosen color, so tapping the
                // current side's square changes nothing.
                if (color == Color.WHITE && vm.position.sideToMove == Color.BLACK) {
                    vm.position = vm.position.switchSideToMove()
                } else if (color == Color.BLACK && vm.position.sideToMove == Color.WHITE) {
                    vm.position = vm.position.switchSideToMove()
                }

                CustomAvailableMoves.EMPTY
            }
        }
    }

    override fun duringDrag(dragData: CBPieceDragDataDuringDrag) {
        val position = vm.position
        val square = dragData.fromSquare
        val ptsY = vm.promotionTargets

        vm.highlightedSquares = i_2.v(square)
            .asSequence()
            .filter { it.isGameSquare() }
            .toList()

        // On the first drag update, dragData is not yet a drag, so moves are computed; later
        // updates from the same origin keep the stored moves.
        if ((vm.dragData as? CBPieceDragDataDuringDrag)?.fromSquare != square) {
            vm.availableMoves = CustomAvailableMoves(
                customMoves = customPositionUserMovesFrom(position, square, ptsY),
            )
        }

        // A drag from a square with no moves is replaced by CBPieceDragDataNone.
        vm.dragData = if (vm.availableMoves.customMoves.isNotEmpty()) {
            dragData
        } else {
            CBPieceDragDataNone
        }
    }

    /**
     * Only the drag data is cleared; highlighted squares and available moves stay as they were.
     */
    override fun dragCanceled() {
        vm.dragData = CBPieceDragDataNone
    }
}
