/*
 * Turns gestures reported by the gesture handler into board state changes. It registers itself as
 * that handler's action listener, applies valid moves to the displayed position, sends promotions
 * to auto-queen or a promotion handler, and stores and later replays a scheduled premove. Every
 * state change goes through the observable state property. Only when the new value differs does it
 * push the displayed position back to the gesture handler and notify the state listener. A premove
 * is replayed 100 ms after the user's move, on the main looper, and only if the board still shows
 * the position it was built for.
 */
package com.dorvolio.chessboard.v2

import android.os.Handler
import android.os.Looper
import com.dorvolio.chessboard.PieceKind
import com.dorvolio.chessboard.RawMove
import com.dorvolio.chessboard.RawMovePromotion
import com.dorvolio.chessboard.Square
import com.dorvolio.chessboard.variants.Position
import com.dorvolio.chessboard.variants.PromotionTargets
import com.dorvolio.chessboard.variants.standard.legalUserMovesFrom
import kotlin.properties.Delegates

/**
 * Handles business logic between components
 */
class ChessBoardStateHandler(
    initialState: ChessBoardState,
    private val gestureHandler: ChessBoardGestureHandler,
) : ChessBoardActionListener, PromoMoveListener {

    /**
     * When true, promotions resolve to a queen without consulting promoMoveHandler.
     */
    var isAutoQueenEnabled = false
    var promoMoveHandler: PromoMoveHandler? = null
    var stateListener: ChessBoardStateListener? = null
        set(value) {
            field = value
            // A newly attached listener receives the current state immediately instead of waiting
            // for the next change.
            value?.onChessBoardStateChanged(state)
        }

    /**
     * Runs the delayed premove replays on the main thread.
     */
    private val premovesHandler = Handler(Looper.getMainLooper())

    init {
        // Routes the gesture handler's move, premove and promotion callbacks to this object.
        gestureHandler.actionListener = this
    }

    /**
     * Data class equality decides change, so assigning an equal copy triggers neither callback.
     */
    private var state: ChessBoardState by Delegates.observable(initialState) { _, oldValue, newValue ->
        if (oldValue != newValue) {
            gestureHandler.onPositionChanged(newValue.displayedPosition)
            stateListener?.onChessBoardStateChanged(newValue)
        }
    }

    private fun matchingMove(
        position: Position<*>,
        moveGesture: MoveGesture,
    ): RawMove? {
        // Returns the raw move of the first legal move from the gesture's from square that lands
        // on its to square, or null if none matches.
        return position
            .legalUserMovesFrom(moveGesture.from)
            .firstOrNull { it.toSquare == moveGesture.to }
            ?.rawMove
    }

    private fun onPromotionFailure(pawnSquare: Square) {
        // Handled like a user cancel, so the gesture handler gets onPromotionCancelled for the
        // pawn square.
        onPromoMoveCancelled(pawnSquare)
    }

    private fun schedulePremove(scheduledPremove: ScheduledPremove) {
        // Precondition: the premove must be built on the displayed position, otherwise check
        // throws IllegalStateException.
        check(state.displayedPosition == scheduledPremove.positionBeforePremove)
        state = state.copy(scheduledPremove = scheduledPremove)
    }

    override fun onPremoveCleared() {
        // Skips reassignment when there is nothing to clear.
        if (state.scheduledPremove != null) {
            state = state.copy(scheduledPremove = null)
        }
    }

    override fun onPremoveScheduled(
        moveGesture: MoveGesture,
        expectedRawMove: RawMove,
        position: Position<*>,
    ) {
        schedulePremove(ScheduledPremove(moveGesture, expectedRawMove, position))
    }

    override fun onPromoMoveCancelled(pawnSquare: Square) {
        gestureHandler.onPromotionCancelled(pawnSquare)
    }

    override fun onPromoMoveSelected(
        move: RawMovePromotion,
        isPremove: Boolean,
        position: Position<*>,
    ) {
        if (isPremove) {
            // A premove promotion is stored with a gesture rebuilt from the chosen move's squares.
            schedulePremove(
                scheduledPremove = ScheduledPremove(
                    moveGesture = MoveGesture(move.from, move.to),
                    expectedRawMove = move,
                    positionBeforePremove = position,
                )
            )
        } else {
            onValidMove(move, position)
        }
    }

    override fun onPromotionPremoved(moveGesture: MoveGesture, position: Position<*>) {
        // Auto-queen stores a queen promotion as the expected premove without asking any handler.
        if (isAutoQueenEnabled) {
            schedulePremove(
                ScheduledPremove(
                    moveGesture = moveGesture,
                    expectedRawMove = RawMovePromotion(moveGesture.from, moveGesture.to, PieceKind.QUEEN),
                    positionBeforePremove = position,
                )
            )
        } else {
            // Local copy lets the null check smart-cast the mutable property.
            val promoMoveHandler = promoMoveHandler
            if (promoMoveHandler != null) {
                // Offers every standard promotion target for the gesture's squares, flagged as
                // coming from a premove.
                promoMoveHandler.onPromotionRequested(
                    promoMoves = PromotionTargets.ALL_STANDARD.targets.map { RawMovePromotion(moveGesture.from, moveGesture.to, it) }.toList(),
                    fromPremove = true,
                    position = position,
                )
            } else {
                onPromotionFailure(moveGesture.from)
            }
        }
    }

    override fun onPromotionRequested(
        promoMoves: List<RawMovePromotion>,
        position: Position<*>,
    ) {
        // If auto-queen finds no queen among promoMoves, or no handler is set, control falls
        // through to the failure path.
        if (isAutoQueenEnabled) {
            val autoQueen = promoMoves.find { it.becomes == PieceKind.QUEEN }
            if (autoQueen != null) {
                return onValidMove(autoQueen, position)
            }
        } else {
            val promoMoveHandler = promoMoveHandler
            if (promoMoveHandler != null) {
                promoMoveHandler.onPromotionRequested(
                    promoMoves = promoMoves,
                    fromPremove = false,
                    position = position,
                )
                return
            }
        }

        // first() throws on an empty list, so promoMoves must hold at least one move to reach
        // here.
        onPromotionFailure(pawnSquare = promoMoves.first().from)
    }

    override fun onValidMove(move: RawMove, position: Position<*>) {
        if (state.displayedPosition != position) {
            // the displayed position changed since the move was made (e.g. undo or history navigation)
            return
        }

        // Read before state is replaced, because the new ChessBoardState below carries no premove.
        val premove = state.scheduledPremove
        // The new state holds the resulting position, with the shown index at the end of its
        // history and no premove.
        state = ChessBoardState(state.displayedPosition.apply(move).position)
        val postUserMovePosition = state.displayedPosition

        // Only a premove scheduled on the position the user's move was played from is replayed.
        if (premove != null && premove.positionBeforePremove == position) {
            // The stored move is kept if it is still legal in the new position; otherwise a legal
            // move with the same from and to squares is searched for.
            val premoveMove = premove.expectedRawMove.takeIf(state.latestPosition::isMoveLegal)
                ?: matchingMove(state.latestPosition, premove.moveGesture)

            if (premoveMove != null) {
                // play the premove after a short delay
                premovesHandler.postDelayed(
                    {
                        // The replay passes through onValidMove with postUserMovePosition, so it
                        // is dropped if the displayed position changed during the delay.
                        onValidMove(premoveMove, postUserMovePosition)
                    },
                    100
                )
            }
        }
    }

    /**
     * Invalid moves leave state unchanged.
     */
    override fun onInvalidMove(from: Square, to: Square, position: Position<*>) = Unit

    fun overrideState(block: ChessBoardState.() -> ChessBoardState) {
        // The replaced state still goes through the observer, which notifies only on a real
        // change.
        state = block(state)
    }
}
