/*
 * Turns raw touch events on a square-grid board into tap, drag and cancel callbacks on a
 * CBPositionTapListener. Each event is first mapped to a Square by getSquare. A press over the
 * board records the start square and point, later moves report drag progress once the pointer has
 * travelled far enough, and a release or cancel clears that state. Moves do nothing until a press
 * has set the start square, so the handler relies on press-move-release order.
 */
package com.dorvolio.chessboard.vm.movesinput

import android.view.MotionEvent
import com.dorvolio.chessboard.Square
import com.dorvolio.chessboard.vm.CBMover
import com.dorvolio.logging.Logger
import kotlin.math.abs

class CBMovesHandler(
    private val listener: CBPositionTapListener,
    @DragThreshold private val dragThreshold: Int,
) : CBMover {

    /**
     * Start of the current gesture, or null when no press is active, in which case moves are not
     * consumed; the two coordinates below only matter while this is non-null.
     */
    private var draggingFrom: Square? = null
    private var dragFromX: Float = 0f
    private var dragFromY: Float = 0f

    /**
     * Marks the threshold value; runtime retention keeps it readable by reflection.
     */
    @Retention(AnnotationRetention.RUNTIME)
    @Target(AnnotationTarget.FUNCTION, AnnotationTarget.VALUE_PARAMETER)
    annotation class DragThreshold

    override fun onTouchEvent(
        eventX: Float,
        eventY: Float,
        eventAction: Int,
        squareSize: Float,
        flipBoard: Boolean,
    ): Boolean {
        val square = getSquare(eventX, eventY, squareSize, flipBoard)
        // Off-board events: a release or cancel ends the gesture as a cancel with no tap, a move
        // still updates an active drag with a null square, and a press is ignored.
        if (square == null) {
            Logger.v(TAG, "onTouchEvent, square null, event: $eventAction")
            return when (eventAction) {
                MotionEvent.ACTION_UP,
                MotionEvent.ACTION_CANCEL,
                -> onActionCancel()
                MotionEvent.ACTION_MOVE -> onActionMove(square, eventX, eventY)
                else -> false
            }
        }

        val consumed = when (eventAction) {
            MotionEvent.ACTION_DOWN -> onActionDown(square, eventX, eventY)
            MotionEvent.ACTION_UP -> onActionUp(square)
            MotionEvent.ACTION_CANCEL -> onActionCancel()
            MotionEvent.ACTION_MOVE -> onActionMove(square, eventX, eventY)
            else -> false
        }
        Logger.v(TAG, "onTouchEvent, event: $eventAction, consumed: $consumed")
        return consumed
    }

    private fun onActionDown(
        square: Square,
        eventX: Float,
        eventY: Float,
    ): Boolean {
        draggingFrom = square
        dragFromX = eventX
        dragFromY = eventY
        return true
    }

    /**
     * Every release over the board reports a tap on that square, whether or not the pointer was
     * dragged.
     */
    private fun onActionUp(square: Square): Boolean {
        draggingFrom = null
        dragFromX = 0f
        dragFromY = 0f
        listener.onPositionTapped(square)
        return false
    }

    private fun onActionMove(
        square: Square?,
        eventX: Float,
        eventY: Float,
    ): Boolean {
        return draggingFrom?.let { fromSquare ->
            val currentDeltaX = abs(dragFromX - eventX)
            val currentDeltaY = abs(dragFromY - eventY)
            // Manhattan distance from the press point against the threshold. For example, with
            // threshold 8 and a press at (100,100), a move to (105,102) gives 7 and sends nothing,
            // while (105,104) gives 9 and reports the drag. The move is consumed either way.
            if (!(currentDeltaX + currentDeltaY < dragThreshold)) {
                listener.duringDrag(
                    CBPieceDragDataDuringDrag(
                        fromSquare = fromSquare,
                        currentSquare = square,
                        dragX = eventX,
                        dragY = eventY,
                    )
                )
            }
            true
        } ?: false
    }

    private fun onActionCancel(): Boolean {
        draggingFrom = null
        dragFromX = 0f
        dragFromY = 0f
        listener.dragCanceled()
        return false
    }

    companion object {
        private const val TAG = "CBMovesHandler"

        // Returns null for invalid coordinates; for indices outside the board asks the fallback
        fun getSquare(
            xCord: Float,
            yCord: Float,
            squareSize: Float,
            flipBoard: Boolean,
            fallback: (Int, Int) -> Square? = { _, _ -> null },
        ): Square? {
            // Rejects negative, NaN or infinite coordinates and a near-zero size so the divisions
            // give finite indices; with negatives excluded, toInt truncation acts as floor.
            if (xCord < 0 || yCord < 0 || abs(squareSize) < 0.001 || xCord.isInfinite() || xCord.isNaN() ||
                yCord.isInfinite() || yCord.isNaN()) return null
            // Column from x and row from y: size 50 at (120, 30) gives indices (2, 0), which are
            // passed with flipBoard to Square.fromViewIdx.
            return (xCord / squareSize).toInt().let { rankIndex ->
                (yCord / squareSize).toInt().let { fileInUiUtils ->
                    Square.fromViewIdx(rankIndex, fileInUiUtils, flipBoard)
                        ?: fallback(rankIndex, fileInUiUtils)
                }
            }
        }
    }

}
