/*
 * Turns taps and drags on a standard-variant chessboard into view-model updates: it works out the
 * legal moves or premoves for a picked-up piece, sets drag data, square highlights and premove
 * markers, and applies a move or premove when a target square is tapped. Its dependencies come
 * through Providers that are read again on each event, and most handlers quietly stop when a
 * provider returns null. duringDrag records in squareToRecalculate the square whose moves must be
 * worked out again at drop time, and onPositionTapped reads that record and resets it. Both
 * handlers launch on the view model's scope with the chessboard UI-events context and return that
 * Job, or an already finished job when there is no view-model state.
 */
package com.dorvolio.chessboard.vm.movesinput

import com.dorvolio.chessboard.RawMovePromotion
import com.dorvolio.chessboard.Square
import com.dorvolio.chessboard.StandardRawMove
import com.dorvolio.chessboard.UserMove
import com.dorvolio.chessboard.fromSquare
import com.dorvolio.chessboard.variants.Position
import com.dorvolio.chessboard.variants.standard.legalStandardMovesFrom
import com.dorvolio.chessboard.variants.standard.legalStandardPremovesFrom
import com.dorvolio.internal.utils.CoroutineContextProvider
import javax.inject.Provider
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@Suppress("RedundantVisibilityModifier")
public class CBPlayerPositionTapDelegate(
    private val vmStateProv: Provider<CBViewModelState<*>>,
    private val movesApplierProv: Provider<CBMovesApplier<StandardRawMove>>,
    private val sideEnforcementProv: Provider<AbstractCBSideEnforcement>,
    private val coroutineContextProv: CoroutineContextProvider,
    private val premovesApplierProv: Provider<CBPremovesApplier<StandardRawMove>>,
    private val illegalMovesListener: CBVMIllegalMovesListener,
) : CBPositionTapListener {

    /**
     * Shared state between duringDrag and onPositionTapped: the premove-style drag branch fills
     * it, and it is reset to EMPTY as soon as either handler uses it, so a record applies to at
     * most one later event.
     */
    private var squareToRecalculate = SquareToRecalculate.EMPTY

    /**
     * Wraps fixed instances in Providers whose get() always returns the same object, for callers
     * that don't use injection.
     */
    constructor(
        vmState: CBViewModelState<*>,
        movesApplier: CBMovesApplier<StandardRawMove>,
        sideEnforcement: AbstractCBSideEnforcement,
        coroutineContextProv: CoroutineContextProvider,
        premovesApplier: CBPremovesApplier<StandardRawMove>,
        illegalMovesListener: CBVMIllegalMovesListener,
    ) : this(
        vmStateProv = Provider { vmState },
        movesApplierProv = Provider { movesApplier },
        sideEnforcementProv = Provider { sideEnforcement },
        coroutineContextProv = coroutineContextProv,
        premovesApplierProv = Provider { premovesApplier },
        illegalMovesListener = illegalMovesListener,
    )

    /**
     * Null when the history is empty; the result keeps the last move highlighted after each
     * update.
     */
    private fun lastMove(position: Position<*, StandardRawMove>): StandardRawMove? {
        return position.history.lastOrNull()?.move
    }

    override fun dragCanceled() {
        vmStateProv.get()?.apply {
            dragData = CBPieceDragDataNone
        }
    }

    /**
     * Runs for every drag update and refreshes available moves, drag data and both kinds of
     * highlight for the dragged piece.
     */
    override fun duringDrag(dragData: CBPieceDragDataDuringDrag) : Job =
        vmStateProv.get()?.let {
            it.scope.launch(coroutineContextProv.chessBoardUiEvents) {
                val enforcement = sideEnforcementProv.get() ?: return@launch
                val position = it.position
                val sideToMove = position.sideToMove
                val fromSquare = dragData.fromSquare
                val draggedPiece = position.board[fromSquare]
                val dragPieceColor = draggedPiece?.color
                val dragDuringOpponentsTurn = it.moveDuringOpponentsTurn
                val promotionTargets = it.promotionTargets

                // A drag in the opponent's turn or a premove drag computes premoves only, and
                // remembers the square so a later tap or drop works out the real moves again.
                val newDragData = if (
                    enforcement.isDragInOpponentTurn(sideToMove, dragDuringOpponentsTurn, dragPieceColor) ||
                    enforcement.isPremove(sideToMove, dragDuringOpponentsTurn, dragPieceColor)
                ) {
                    squareToRecalculate = SquareToRecalculate(fromSquare, true, dragPieceColor)

                    it.availableMoves = AvailableMoves(
                        premoves = position.legalStandardPremovesFrom(fromSquare, promotionTargets),
                        premovesColor = dragPieceColor,
                        positionForWhichMovesWereCalculated = position,
                    )
                    dragData
                } else if (!enforcement.isAllowed(sideToMove, dragDuringOpponentsTurn)) {
                    return@launch
                } else {
                    val oldDragData = it.dragData as? CBPieceDragDataDuringDrag
                    // When this square was recorded by an earlier premove-style drag, the cached
                    // availableMoves hold only premoves, so the legal moves must be computed again
                    // even if the start square has not changed.
                    val recalculatePiecesAnyway = if (fromSquare == squareToRecalculate.moveSquare) {
                        squareToRecalculate = SquareToRecalculate.EMPTY
                        true
                    } else if (fromSquare == squareToRecalculate.premoveSquare) {
                        squareToRecalculate = SquareToRecalculate.EMPTY
                        true
                    } else {
                        false
                    }
                    // Moves are recalculated only when forced or when the start square changes;
                    // three drag updates from e2 in a row compute the moves once and reuse them.
                    if (recalculatePiecesAnyway || oldDragData?.fromSquare != fromSquare) {
                        it.availableMoves = AvailableMoves(
                            moves = position.legalStandardMovesFrom(fromSquare, promotionTargets),
                            positionForWhichMovesWereCalculated = position,
                        )
                    }
                    // A piece with nowhere to go ends the drag instead of showing a drag with no
                    // targets.
                    if (it.availableMoves.moves.isEmpty() && it.availableMoves.premoves.isEmpty()) {
                        CBPieceDragDataNone
                    } else {
                        dragData
                    }
                }
                it.dragData = newDragData

                // When the side is forbidden, or the drag is a premove, only the last move stays
                // highlighted and the dragged piece's targets are not shown.
                val isDefinitelyForbiddenSideToMove = enforcement
                    .checkMove(sideToMove, dragDuringOpponentsTurn) == EnforcementResult.FORBIDDEN
                val isPremovingOpponentsPiece = enforcement
                    .isPremove(sideToMove, dragDuringOpponentsTurn, dragPieceColor)

                it.highlightedSquares =
                    if (isDefinitelyForbiddenSideToMove || isPremovingOpponentsPiece) {
                        getHighlightedSquares(lastMove(position))
                    } else {
                        // Queued premoves of this colour that start from the dragged square are
                        // dropped before the premove markers are computed below, so the markers no
                        // longer show them.
                        it.premoves.removeMovesStartingFrom(fromSquare, dragPieceColor)
                        getHighlightedSquares(lastMove(position), newDragData)
                    }

                val premoves = it.premoves
                it.premoveSquares =
                    if (isPremovingOpponentsPiece) {
                        // Same removal for a premove drag; the dragged square is passed as well,
                        // so the marker set takes it into account.
                        premoves.removeMovesStartingFrom(fromSquare, dragPieceColor)
                        getHighlightedPremoveSquares(premoves.moves(), fromSquare)
                    } else {
                        getHighlightedPremoveSquares(premoves.moves())
                    }
            }
        } ?: CoroutineContextProvider.jobCompleted

    @Synchronized
    override fun onPositionTapped(square: Square): Job = vmStateProv.get()?.let {
        it.scope.launch(coroutineContextProv.chessBoardUiEvents) {
            val movesApplier = movesApplierProv.get() ?: return@launch
            val enforcement = sideEnforcementProv.get() ?: return@launch
            val premovesApplier = premovesApplierProv.get() ?: return@launch
            val position = it.position
            val sideToMove = position.sideToMove
            val dragDuringOpponentsTurn = it.moveDuringOpponentsTurn
            val promotionTargets = it.promotionTargets

            // A forbidden side does nothing on tap; any pending drag record is discarded together
            // with the drag and the premove markers.
            if (enforcement.forbiddenSide(sideToMove, dragDuringOpponentsTurn)) {
                if (squareToRecalculate.square != null) {
                    it.dragData = CBPieceDragDataNone
                    it.premoveSquares = emptyList()
                    squareToRecalculate = SquareToRecalculate.EMPTY
                }
                return@launch
            }
            // Moves that end on the tapped square. A recorded drag square is recalculated against
            // the current position, which is valid only under PARTIAL_PREMOVE; otherwise cached
            // moves count only if they were computed for this very position object, so moves from
            // an earlier position are never applied.
            val movesFromDrag: List<UserMove<StandardRawMove>> =
                squareToRecalculate.moveSquare?.let { dragSquare ->
                    squareToRecalculate = SquareToRecalculate.EMPTY
                    when (dragDuringOpponentsTurn) {
                        CBMoveDuringOpponentsTurn.PARTIAL_PREMOVE ->
                            position.legalStandardMovesFrom(dragSquare, promotionTargets)
                                .filter { it.toSquare == square }
                        else -> {
                            throw AssertionError("recalculationOfAvailableMovesNeededFromSquare was not null with dragDuringOpponentsTurn==DISABLED. DuringDrag should never set this field if drag is disabled")
                        }
                    }
                } ?: if (it.availableMoves.positionForWhichMovesWereCalculated === position) {
                    it.availableMoves.moves.filter { it.toSquare == square }
                } else emptyList()

            // This is the piece on the tapped square, not the moving piece; its colour decides
            // whether the tap selects a new piece.
            val movedPiece = position.board[square]
            val pieceColor = movedPiece?.color

            // Premoves that end on the tapped square, paired with their colour. A cached premove
            // is kept if its origin piece qualifies as a premove, or if the tapped square's piece
            // is not of the side to move.
            val (premovesSquare, premovePiece) = squareToRecalculate.premoveSquare?.let { dragSquare ->
                val premovePiece = squareToRecalculate.pieceColor
                squareToRecalculate = SquareToRecalculate.EMPTY

                when (dragDuringOpponentsTurn) {
                    CBMoveDuringOpponentsTurn.ALLOW_PREMOVE,

                    CBMoveDuringOpponentsTurn.PARTIAL_PREMOVE,
                    ->
                        position.legalStandardPremovesFrom(dragSquare, promotionTargets).filter { it.toSquare == square } to premovePiece

                    else -> {
                        throw AssertionError("recalculationOfAvailableMovesNeededFromSquare was not null with dragDuringOpponentsTurn==DISABLED. DuringDrag should never set this field if drag is disabled")
                    }
                }
            } ?: it.availableMoves.premoves.filter { userMove ->
                if (userMove.toSquare == square) {
                    val fromSquare = userMove.rawMove.fromSquare()
                    val piece = position.board[fromSquare]
                    enforcement.isPremove(sideToMove, dragDuringOpponentsTurn, piece?.color) ||
                            sideToMove != pieceColor
                } else false
            } to it.availableMoves.premovesColor

            val lastMove = lastMove(position)
            // True when the side may act and the tapped piece's colour matches the enforced side.
            val isSideToMove =
                enforcement.checkMove(sideToMove, dragDuringOpponentsTurn) != EnforcementResult.FORBIDDEN && enforcement.equalsColor(pieceColor)
            // A tap counts as selecting a premove piece only when no move or premove ends on that
            // square; otherwise it is a target.
            val moveIsPremove = enforcement.isPremove(sideToMove, dragDuringOpponentsTurn, pieceColor) &&
                movesFromDrag.isEmpty() && premovesSquare.isEmpty()

            // Selecting a premove piece, or tapping an empty square that no move reaches, clears
            // every queued premove.
            if ((moveIsPremove || pieceColor == null) && movesFromDrag.isEmpty()) {
                it.premoves.clear()
            }

            it.highlightedSquares = if (isSideToMove && pieceColor != null && !moveIsPremove) {
                    getHighlightedSquares(lastMove, square)
                } else {
                    getHighlightedSquares(lastMove)
                }

            it.premoveSquares = if (moveIsPremove) {
                getHighlightedPremoveSquares(it.premoves.moves(), square)
            } else {
                getHighlightedPremoveSquares(it.premoves.moves())
            }

            // User dragged piece to the incorrect square to move, FEN is not changed
            if (it.dragData is CBPieceDragDataDuringDrag && movesFromDrag.isEmpty() && premovesSquare.isEmpty()) {
                illegalMovesListener.onIllegalMove()
                it.dragData = CBPieceDragDataNone
            }

            if (premovesSquare.isEmpty() && moveIsPremove) {
                it.dragData = CBPieceDragDataNone

                val premoves = it.premoves
                pieceColor ?: throw NullPointerException()

                // A fresh premove list is offered only while no premove of that colour is queued;
                // otherwise the selection shows nothing.
                it.availableMoves = if (premoves.isEmpty(pieceColor)) {
                    // What happens if one was dragging a piece to recalculate premoves
                    // and then _unselected it_, not performing any move?
                    AvailableMoves(
                        premoves = position.legalStandardPremovesFrom(square, promotionTargets),
                        premovesColor = pieceColor,
                        positionForWhichMovesWereCalculated = position,
                    )
                } else AvailableMoves.EMPTY
            } else if (movesFromDrag.isEmpty() &&
                premovesSquare.isEmpty() &&
                isSideToMove
            ) {
                // Selecting one's own piece shows its legal moves; under PARTIAL_PREMOVE, a piece
                // not of the side to move also gets premoves.
                it.dragData = CBPieceDragDataNone
                val isPartialPremove =
                    dragDuringOpponentsTurn == CBMoveDuringOpponentsTurn.PARTIAL_PREMOVE && pieceColor != position.sideToMove
                it.availableMoves = AvailableMoves(
                    moves = position.legalStandardMovesFrom(square, promotionTargets),
                    premoves = if (isPartialPremove) {
                        position.legalStandardPremovesFrom(square, promotionTargets)
                    } else {
                        emptySet()
                    },
                    premovesColor = if (isPartialPremove) pieceColor else null,
                    positionForWhichMovesWereCalculated = position,
                )
            } else if (premovesSquare.isEmpty() && movesFromDrag.isEmpty()) {
                // Nothing is selectable and nothing reaches the square, so the selection is
                // cleared.
                it.dragData = CBPieceDragDataNone
                it.availableMoves = AvailableMoves.EMPTY
            } else if (premovesSquare.size > 1 && premovesSquare.last().rawMove is RawMovePromotion) {
                // Several premoves to one square that end in a promotion are offered as promotion
                // choices, one entry per promotion piece, instead of being applied.
                it.dragData = CBPieceDragFinishedByMove
                it.availableMoves = AvailableMoves(
                    premovePromotions = premovesSquare.map { it.rawMove as RawMovePromotion },
                    positionForWhichMovesWereCalculated = position,
                )
            } else if (movesFromDrag.size > 1) {
                // More than one legal move to the same square is treated as promotion choices;
                // each raw move is cast to RawMovePromotion.
                it.dragData = CBPieceDragFinishedByMove
                it.availableMoves = AvailableMoves(
                    movePromotions = movesFromDrag.map { it.rawMove as RawMovePromotion },
                    positionForWhichMovesWereCalculated = position,
                )
            } else if (premovesSquare.isEmpty()) {
                if (movesFromDrag.size != 1) {
                    error("Not supported state")
                }
                // Exactly one legal move is applied, checked against the current ply and side to
                // move but not for legality; join waits until it is done before the coroutine
                // ends.
                it.availableMoves = AvailableMoves.EMPTY

                val userMove = movesFromDrag[0]
                movesApplier.applyMove(
                    userMove.rawMove,
                    MoveVerificationPlyAndColorNoLegality(position.ply, position.sideToMove),
                ).join()
            } else if (premovesSquare.size > 2) {
                throw IllegalArgumentException("AN-4030 unexpected premoves $premovesSquare fen: ${position.fen()}")
            } else {
                // The remaining case is one or two premoves; premove2 is the optional second part.
                it.dragData = CBPieceDragDataNone
                it.availableMoves = AvailableMoves.EMPTY

                val premove1 = premovesSquare[0].rawMove as StandardRawMove
                val premove2 = premovesSquare.getOrNull(1)?.rawMove as StandardRawMove?

                if (it.position.sideToMove != premovePiece) {
                    // The premove colour is not on move, so the premove is queued, but only under
                    // ALLOW_PREMOVE; with PARTIAL_PREMOVE it is dropped.
                    if (premovePiece != null && dragDuringOpponentsTurn == CBMoveDuringOpponentsTurn.ALLOW_PREMOVE) {
                        premovesApplier.applyPremove(premove1, premove2, premovePiece)
                    }
                } else {
                    // The premove colour is now on move, so the parts are applied at once as
                    // moves, one after the other, each checked against the same starting ply.
                    movesApplier.applyMove(
                        premove1,
                        MoveVerificationPlyAndColor(position.ply, premovePiece),
                    ).join()

                    if (premove2 != null) {
                        movesApplier.applyMove(
                            premove2,
                            MoveVerificationPlyAndColor(position.ply, premovePiece),
                        ).join()
                    }
                }
            }
        }
    } ?: CoroutineContextProvider.jobCompleted
}
