/*
 * Turns board taps and piece drags into selection changes and ChessBoardEvents that go to the
 * injected listener. Each read of state asks the holder again, so every step sees whatever state
 * it currently returns. A tap first reports ChessBoardTapped, then passes the active, position and
 * turn gates, classifies the tap as a Scenario, applies it, and finally rewrites dragData.
 * duringDrag records the drag and selects its origin square, which keeps the drag-versus-selection
 * check in onPositionTapped true when the drop arrives as a tap.
 */
package com.dorvolio.chesscoach.chessboard

import com.dorvolio.chessboard.Piece
import com.dorvolio.chessboard.RawMove
import com.dorvolio.chessboard.RawMovePromotion
import com.dorvolio.chessboard.Square
import com.dorvolio.chessboard.vm.movesinput.CBPieceDragDataDuringDrag
import com.dorvolio.chessboard.vm.movesinput.CBPieceDragDataNone
import com.dorvolio.chessboard.vm.movesinput.CBPieceDragFinishedByMove
import com.dorvolio.chessboard.vm.movesinput.CBPositionTapListener
import com.dorvolio.chesscoach.UiEvent.ChessBoardEvent
import javax.inject.Inject
import javax.inject.Provider

class ChessBoardViewInputHandler @Inject constructor(
    private val stateHolder: Provider<ChessBoardStateHolder>,
    private val eventListener: Provider<ChessBoardEventListener>,
) : CBPositionTapListener {

    private val state: ChessBoardAdapter.ChessBoardState
        get() = stateHolder.get().getChessBoardState()

    override fun onPositionTapped(square: Square) {
        // Emitted before any gate, so taps on an inactive board or out of turn are still reported.
        emitEvent(
            ChessBoardEvent.ChessBoardTapped(
                state.gameScreenMode,
                state.isChessboardActive,
            )
        )

        if (!state.isChessboardActive) return
        val boardPosition = state.currentPosition ?: return
        if (!isAllowedToMove()) return
        val durDragData = state.dragData as? CBPieceDragDataDuringDrag

        // Reference equality: a move list computed for an older position object is ignored,
        // leaving validMoves empty so the tap cannot produce a move.
        val availableMoves = state.availableMoves.takeIf {
            it.positionForWhichMovesWereCalculated === boardPosition
        }

        // get all the raw moves to this square
        val validMoves = availableMoves?.moves?.filter { it.toSquare == square }?.map { it.rawMove }.orEmpty()
        val selectedSquare = state.selectedSquare
        val selectedPiece = selectedSquare?.let { boardPosition.board[it] }
        val pieceOnDestSquare = boardPosition.board[square]

        // An active drag must start from the selected square; duringDrag selects that square
        // first, and otherwise this throws IllegalStateException.
        check(durDragData == null || durDragData.fromSquare == state.selectedSquare)
        check(selectedPiece == null || canMove(selectedPiece)) {
            "Chess board exception, selected piece can not move." +
                "Selected piece: $selectedPiece" +
                " Position: ${state.currentPosition}" +
                " Side to move: ${state.currentPosition?.sideToMove}" +
                " Player color: ${state.playerColor}" +
                " Can move Dr Wolf pieces: ${state.canMoveDrWolfPieces}" +
                " Selected square: ${state.selectedSquare}" +
                " Game screen: ${state.gameScreenMode?.name}"
        }

        // Example: white pawn selected on e7, tap e8 with four promotion moves gives
        // PiecePromotion; one move to e4 gives ValidMove; no move to an own movable piece gives
        // SelectPiece.
        val scenario = when {
            // Nothing has been selected yet
            selectedSquare == null -> when {
                // No piece on this square - do nothing
                pieceOnDestSquare == null -> Scenario.TappedEmptySquare
                // Tapped on piece that is selectable - select it
                canMove(pieceOnDestSquare) -> Scenario.SelectPiece(square)
                // Tapped on a piece that can't be moved - clear selection
                else -> Scenario.DeselectPiece
            }
            // Tapped selected square twice - deselect
            square == selectedSquare -> {
                when {
                    durDragData == null -> Scenario.DeselectPiece
                    else -> Scenario.DraggedBackToStart
                }
            }
            else -> when (validMoves.size) {
                // Exactly one move available to this square
                1 -> Scenario.ValidMove(validMoves.first())
                // No move to this square - select another movable piece or report an invalid move
                0 -> {
                    // A drag dropped on another own piece is reported as an invalid move rather
                    // than reselecting that piece.
                    if (durDragData != null || pieceOnDestSquare == null || !canMove(pieceOnDestSquare)) {
                        Scenario.InvalidMove(from = selectedSquare, to = square)
                    } else {
                        Scenario.SelectPiece(square)
                    }
                }
                // Promotion, more than 1 move available to this square
                else -> Scenario.PiecePromotion(promotionMoves = validMoves.map { it as RawMovePromotion })
            }
        }

        when (scenario) {
            Scenario.DraggedBackToStart,
            Scenario.TappedEmptySquare -> {
            }
            // Clear selection
            Scenario.DeselectPiece -> state.onSquareSelected(null, boardPosition)
            // Select new square
            is Scenario.SelectPiece -> state.onSquareSelected(scenario.location, boardPosition)
            // Selected invalid move destination
            is Scenario.InvalidMove -> {
                emitEvent(
                    ChessBoardEvent.InvalidMoveAttempted(
                        state.gameScreenMode,
                        scenario.from,
                        scenario.to,
                    )
                )
            }
            // Selected valid move destination
            is Scenario.ValidMove -> {
                emitEvent(
                    ChessBoardEvent.PieceMoved(
                        state.gameScreenMode,
                        scenario.move,
                        boardPosition,
                        durDragData != null,
                    )
                )
                // Only a completed move clears the selection; a promotion request keeps it.
                state.onSquareSelected(null, boardPosition)
            }
            // Selected promotion destination
            is Scenario.PiecePromotion -> {
                emitEvent(
                    ChessBoardEvent.PiecePromotionRequested(
                        state.gameScreenMode,
                        scenario.promotionMoves,
                        boardPosition,
                    )
                )
            }
        }

        // Skipped by the early returns above, which leave dragData untouched. A drop back on the
        // start square has no moves to itself, so it resets to CBPieceDragDataNone.
        state.dragData = if (durDragData != null && validMoves.isNotEmpty()) {
            CBPieceDragFinishedByMove
        } else {
            CBPieceDragDataNone
        }
    }

    override fun duringDrag(dragData: CBPieceDragDataDuringDrag) {
        if (!state.isChessboardActive) return
        val position = state.currentPosition ?: return
        // Drags starting on an empty square or on a piece that canMove rejects are ignored and not
        // recorded.
        val piece = position.board[dragData.fromSquare] ?: return

        if (!canMove(piece)) return

        state.dragData = dragData

        // Avoids calling onSquareSelected again on every drag update once the origin is selected.
        if (state.selectedSquare == dragData.fromSquare) return
        state.onSquareSelected(dragData.fromSquare, position)
    }

    override fun dragCanceled() {
        state.dragData = CBPieceDragDataNone
    }

    private fun isAllowedToMove(): Boolean {
        // When Dr Wolf's pieces can be moved, input is allowed on Dr Wolf's turn,
        // otherwise only on the player's turn
        return if (state.canMoveDrWolfPieces) {
            // When Dr Wolf's pieces can be moved, the player's own turn is allowed as well.
            true
        } else {
            state.currentPosition?.sideToMove == state.playerColor
        }
    }

    /**
     * Example: player white, Dr Wolf pieces locked, black to move: a white piece fails the turn
     * test and a black piece fails the color test, so nothing is movable.
     */
    private fun canMove(thisPiece: Piece): Boolean = thisSideToMove(thisPiece) && (
            state.canMoveDrWolfPieces || thisPiece.color == state.playerColor
            )

    private fun thisSideToMove(thisPiece: Piece): Boolean = state.currentPosition?.sideToMove == thisPiece.color

    /**
     * The listener is resolved through the Provider on each event, not held by this class.
     */
    private fun emitEvent(event: ChessBoardEvent) {
        eventListener.get().onChessBoardEvent(event)
    }

    /**
     * Separates deciding what a tap means from acting on it; the when at 92 has to handle every
     * subclass.
     */
    sealed class Scenario {
        object DraggedBackToStart : Scenario()
        object TappedEmptySquare : Scenario()
        object DeselectPiece : Scenario()
        data class SelectPiece(val location: Square) : Scenario()
        data class InvalidMove(val from: Square, val to: Square) : Scenario()
        data class ValidMove(val move: RawMove) : Scenario()
        data class PiecePromotion(val promotionMoves: List<RawMovePromotion>) : Scenario()
    }
}
