/*
 * Turns taps and drags on a chessboard into selection changes, drag-UI calls and move, premove or
 * promotion callbacks, judged against the current position and the allowed-moves setting. Taps and
 * finished drags both end in handleFinishedGesture, which picks a callback by how many raw moves
 * rawMoves finds from the gesture's start to its target. The selected square is the shared state:
 * its setter reports every change to the selection listener, and a new position or setting either
 * re-reports it or clears it and cancels its drag. rawMoves returns moves only when their start
 * equals the selected square, so a gesture must first select a square through onSquareTapped or
 * onDragStarted.
 */
package com.dorvolio.chessboard.v2

import com.dorvolio.chessboard.RawMove
import com.dorvolio.chessboard.RawMovePromotion
import com.dorvolio.chessboard.Square
import com.dorvolio.chessboard.variants.Position
import com.dorvolio.chessboard.variants.standard.legalUserMovesFrom
import com.dorvolio.chessboard.vm.movesinput.Side
import kotlin.properties.Delegates

class StandardChessBoardGestureHandler(
    initialPosition: Position<*>
) : ChessBoardGestureHandler {

    override var actionListener: ChessBoardActionListener? = null
    override var chessboardDragUi: ChessBoardDragUi? = null
    override var selectionListener: ChessBoardSelectionListener? = null

    /**
     * A changed setting re-checks the selection: a still-selectable square is re-reported, because
     * its premove and deselect flags may differ under the new setting; otherwise it is cleared and
     * its drag cancelled. Any premove setting other than SINGLE_PREMOVE also clears a pending
     * premove. Assigning an equal value does nothing.
     */
    override var allowedMovesSetting: AllowedMovesSetting by Delegates.observable(
        AllowedMovesSetting(
            side = Side.BOTH,
            premoves = PremoveSettings.DISABLED
        )
    ) { _, oldAllowedMovesSetting, newAllowedMovesSetting ->
        if (oldAllowedMovesSetting != newAllowedMovesSetting) {
            selectedSquare?.let { previouslySelectedSquare ->
                if (canSelectPieceAt(previouslySelectedSquare)) {
                    notifySelectedSquareChange()
                } else {
                    selectedSquare = null
                    chessboardDragUi?.cancelPieceDrag(previouslySelectedSquare)
                }
            }
            if (newAllowedMovesSetting.premoves != PremoveSettings.SINGLE_PREMOVE) {
                actionListener?.onPremoveCleared()
            }
        }
    }

    private var position: Position<*> = initialPosition

    /**
     * Equal assignments are ignored, so listeners only hear real changes, including a change to
     * null.
     */
    private var selectedSquare: Square? = null
        set(value) {
            if (value == field) return
            field = value
            notifySelectedSquareChange()
        }

    /**
     * The selection survives only if it was a premove selection in the old position and the piece
     * is still selectable in the new one. A selection that was a current move in the old position
     * is always dropped.
     */
    override fun onPositionChanged(position: Position<*>) {
        if (position == this.position) return
        val oldPosition = this.position
        this.position = position

        val previouslySelectedSquare = selectedSquare
        if (previouslySelectedSquare != null) {
            if (isMovePremove(previouslySelectedSquare, positionInput = oldPosition)
                && canSelectPieceAt(previouslySelectedSquare)
            ) {
                // gesture is still valid
                notifySelectedSquareChange()
            } else {
                selectedSquare = null
                chessboardDragUi?.cancelPieceDrag(previouslySelectedSquare)
            }
        }
    }

    /**
     * With Side.BOTH, a move is a premove when the piece on from is not of the side to move. With
     * a single side, every move is a premove while the other side is to move, whatever the piece.
     * Side.NONE throws, so callers must rule it out first.
     */
    private fun isMovePremove(
        from: Square,
        positionInput: Position<*> = position,
    ): Boolean = when (allowedMovesSetting.side) {
        Side.NONE -> throw IllegalStateException()
        Side.BOTH -> positionInput.board[from]?.color != positionInput.sideToMove
        else -> positionInput.sideToMove != allowedMovesSetting.side.color
    }

    /**
     * A square is selectable only if it holds a piece the allowed side may move, and when that
     * piece's color is not to move, premoves must not be DISABLED. For example, with side WHITE
     * and black to move, a white knight is selectable only with premoves enabled, and a black
     * piece never is.
     */
    private fun canSelectPieceAt(location: Square): Boolean {
        return when (allowedMovesSetting.side) {
            Side.NONE -> false
            Side.BOTH -> {
                val color = position.board[location]?.color ?: return false
                when {
                    color == position.sideToMove -> true
                    allowedMovesSetting.premoves != PremoveSettings.DISABLED -> true
                    else -> false
                }
            }
            else -> {
                val piece = position.board[location] ?: return false
                piece.color == allowedMovesSetting.side.color
                    && when {
                    piece.color == position.sideToMove -> true
                    allowedMovesSetting.premoves != PremoveSettings.DISABLED -> true
                    else -> false
                }
            }
        }
    }

    /**
     * Branches on the count of matching legal raw moves. 0 means no move was formed, 1 means a
     * move or premove, and more than one means promotion choices or a premove. The selectedSquare
     * parameter is the gesture's start and shadows the field.
     */
    private fun handleFinishedGesture(
        rawMoves: List<RawMove>,
        selectedSquare: Square,
        to: Square,
    ) {
        when (rawMoves.size) {
            // With no legal match, the target may be another selectable piece, so the selection
            // moves there instead of an invalid move being reported. Selecting a premove piece
            // drops any scheduled premove.
            0 -> {
                // likely a tap on another piece or an invalid drag (tap to invalid square or drag with no piece)
                if (canSelectPieceAt(to)) {
                    this.selectedSquare = to
                    if (isMovePremove(to)) {
                        actionListener?.onPremoveCleared()
                    }
                } else {
                    // tap or drag from one empty square to another empty square, or another invalid move
                    this.selectedSquare = null
                    actionListener?.onInvalidMove(
                        selectedSquare,
                        to,
                        position
                    )
                    actionListener?.onPremoveCleared()
                }
            }
            1 -> {
                val singleRawMove = rawMoves.single()
                // The selection is cleared before the callback, so listeners receiving the move
                // already see no selection.
                this.selectedSquare = null
                if (isMovePremove(selectedSquare)) {
                    actionListener?.onPremoveScheduled(
                        MoveGesture(selectedSquare, to),
                        singleRawMove,
                        position
                    )
                } else {
                    actionListener?.onValidMove(singleRawMove, position)
                }
            }
            else -> {
                this.selectedSquare = null
                // Several moves that are all promotions mean the user must choose a piece. As a
                // premove, only the gesture and position are passed on, without the candidate
                // moves.
                if (rawMoves.all { it is RawMovePromotion }) {
                    // promotion
                    if (isMovePremove(selectedSquare)) {
                        actionListener?.onPromotionPremoved(
                            MoveGesture(selectedSquare, to),
                            position
                        )
                    } else {
                        actionListener?.onPromotionRequested(
                            rawMoves.map { it as RawMovePromotion },
                            position
                        )
                    }
                } else {
                    // For a premove, several non-promotion moves for one gesture are accepted, and
                    // the first is scheduled. For a current move this case raises an error.
                    if (isMovePremove(selectedSquare)) {
                        actionListener?.onPremoveScheduled(
                            MoveGesture(selectedSquare, to),
                            rawMoves.first(),
                            position
                        )
                    } else {
                        error("Got multiple non-promotion, non-premoves $rawMoves for gesture $selectedSquare -> $to in position ${position.fen}")
                    }
                    return
                }
            }
        }
    }

    /**
     * The premove flag and the deselect-by-reclick flag are recomputed on each call, so calling
     * again after a setting or position change refreshes them even when the square is unchanged.
     */
    private fun notifySelectedSquareChange() {
        selectionListener?.onSelectedSquareChanged(
            selectedSquare?.let {
                SelectedSquare(
                    square = it,
                    isPremove = isMovePremove(it),
                    canDeselectByClickingItAgain = allowedMovesSetting.premoves == PremoveSettings.SINGLE_PREMOVE
                )
            }
        )
    }

    /**
     * The first tap on a selectable piece only selects it. Once a square is selected, any tap,
     * including one on that square or on another piece, is handled as a finished gesture from it.
     */
    override fun onSquareTapped(square: Square) {
        val thisSelectedSquare = selectedSquare
        if (thisSelectedSquare == null) {
            if (canSelectPieceAt(square)) {
                this.selectedSquare = square
                if (isMovePremove(square)) {
                    actionListener?.onPremoveCleared()
                }
            }
            return
        } else {
            handleFinishedGesture(
                rawMoves = rawMoves(thisSelectedSquare, square),
                selectedSquare = thisSelectedSquare,
                to = square
            )
        }
    }

    /**
     * Returns the legal user moves from the selection that land on to, mapped to raw moves. The
     * result is empty when from is not the selection, or when it is a premove selection and the
     * setting is not SINGLE_PREMOVE.
     */
    private fun rawMoves(
        from: Square,
        to: Square
    ): List<RawMove> {
        val isPremove = isMovePremove(from)
        val selectedSquare = selectedSquare
        if (selectedSquare == from) {
            val selectedSquare2 = selectedSquare.takeIf { !isPremove || allowedMovesSetting.premoves == PremoveSettings.SINGLE_PREMOVE }
            return selectedSquare2?.let { sq ->
                position.legalUserMovesFrom(
                    square = sq,
                    isPremove = isPremove
                ).filter { userMove ->
                    userMove.toSquare == to
                }.map { it.rawMove }
            } ?: emptyList()
        } else {
            return emptyList()
        }
    }

    /**
     * Selecting the start square before startPieceDrag lets later onDragMoved and rawMoves calls
     * recognise this drag. An unselectable start clears any earlier selection.
     */
    override fun onDragStarted(
        startSquare: Square,
        currentSquare: Square?,
        dragX: Float,
        dragY: Float
    ) {
        if (canSelectPieceAt(startSquare)) {
            selectedSquare = startSquare
            // notify the listener they can start dragging a piece
            chessboardDragUi?.startPieceDrag(
                startSquare,
                currentSquare,
                dragX,
                dragY
            )
            if (isMovePremove(startSquare)) {
                actionListener?.onPremoveCleared()
            }
        } else {
            selectedSquare = null
            // dragging a piece from an empty square or an invalid square
        }
    }

    override fun onDragMoved(
        startSquare: Square,
        currentSquare: Square?,
        dragX: Float,
        dragY: Float
    ) {
        // Only a drag whose start onDragStarted selected reaches the drag UI.
        if (selectedSquare == startSquare) {
            // listener is already listening dragging this piece
            chessboardDragUi?.updatePieceDrag(
                startSquare,
                currentSquare,
                dragX,
                dragY
            )
        }
    }

    /**
     * rawMoves runs before any state change because it needs the selection to still be fromSquare.
     * The check requires the selection to be cleared or to be this drag's start. Premove drags are
     * always cancelled on screen, even when a premove gets scheduled, while current drags with a
     * legal move are finished at the target.
     */
    override fun onDragFinished(fromSquare: Square, toSquare: Square) {
        // With no side allowed, no drag was started, so there is nothing to finish.
        if (allowedMovesSetting.side == Side.NONE) return
        val rawMoves = rawMoves(fromSquare, toSquare)
        check(selectedSquare == null || selectedSquare == fromSquare)

        if (isMovePremove(fromSquare)) {
            chessboardDragUi?.cancelPieceDrag(fromSquare)
        } else {
            when (rawMoves.size) {
                0 -> {
                    // likely a tap on another piece or an invalid drag (tap to invalid square or drag with no piece)
                    chessboardDragUi?.cancelPieceDrag(fromSquare)
                }
                else -> {
                    chessboardDragUi?.finishedPieceDrag(fromSquare, toSquare)
                }
            }
        }

        handleFinishedGesture(rawMoves, fromSquare, toSquare)
    }

    /**
     * Cancels the drag at the selected square rather than at startSquare, and keeps the selection.
     */
    override fun onDragCancelled(startSquare: Square) {
        selectedSquare?.let {
            chessboardDragUi?.cancelPieceDrag(
                it
            )
        }
    }

    /**
     * Only forwards to the drag UI. The selection was already cleared when the promotion was
     * requested.
     */
    override fun onPromotionCancelled(pawnSquare: Square) {
        chessboardDragUi?.cancelPromotion(pawnSquare)
    }
}
