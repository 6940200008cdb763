/*
 * Turns touch events on the custom-position board into listener calls by mapping coordinates to a
 * board or bench square and tracking press, drag and release. A down on a square is consumed so
 * that later events arrive; moves past the threshold become drag updates; release reports a tap; a
 * cancel, or a release off the board, clears the state.
 */
package com.dorvolio.chessboard.vm.variants.custom

import android.view.MotionEvent
import com.dorvolio.chessboard.Square
import com.dorvolio.chessboard.variants.custom.BenchSquare
import com.dorvolio.chessboard.vm.CBMover
import com.dorvolio.chessboard.vm.movesinput.CBMovesHandler
import com.dorvolio.chessboard.vm.movesinput.CBPieceDragDataDuringDrag
import com.dorvolio.chessboard.vm.movesinput.CBPositionTapListener
import com.dorvolio.logging.Logger
import kotlin.math.abs
import kotlin.math.absoluteValue

class CBCustomPositionMovesHandler(
    private val listener: CBPositionTapListener,
    @CBMovesHandler.DragThreshold private val dragThreshold: Int,
) : CBMover {

    /**
     * Non-null only between a down on a square and the next up or cancel; moves while it is null
     * are not consumed.
     */
    private var draggingFrom: Square? = null
    private var dragFromX: Float = 0f
    private var dragFromY: Float = 0f

    private fun getSquare(
        xCord: Float,
        yCord: Float,
        squareSize: Float,
        flipBoard: Boolean,
    ): Square? {
        // Negative, NaN or infinite coordinates and a near-zero square size yield no square.
        if (xCord < 0f || yCord < 0f || squareSize.absoluteValue < 0.001 ||
            xCord.isInfinite() || xCord.isNaN() || yCord.isInfinite() || yCord.isNaN()
        ) {
            return null
        }
        // Truncation picks the cell: with squareSize 60, x 130 and y 50 give column 2, row 0.
        val viewCol = (xCord / squareSize).toInt()
        val viewRow = (yCord / squareSize).toInt()
        // Cells off the board are tried as bench squares; null means neither matched.
        return Square.fromViewIdx(viewCol, viewRow, flipBoard) ?: BenchSquare.fromViewIdx(viewCol, viewRow)
    }

    private fun onActionCancel(): Boolean {
        draggingFrom = null
        dragFromX = 0f
        dragFromY = 0f
        listener.dragCanceled()
        return false
    }

    private fun onActionDown(
        square: Square,
        xCord: Float,
        yCord: Float,
    ): Boolean {
        draggingFrom = square
        dragFromX = xCord
        dragFromY = yCord
        return true
    }

    private fun onActionMove(
        square: Square?,
        xCord: Float,
        yCord: Float,
    ): Boolean {
        draggingFrom?.let { draggingFrom ->
            val dx = abs(this.dragFromX - xCord)
            val dy = abs(this.dragFromY - yCord)
            // With a threshold of 10, a move of 4 by 3 (total 7) is consumed without notifying the
            // listener.
            if (dx + dy < dragThreshold) return true

            listener.duringDrag(CBPieceDragDataDuringDrag(draggingFrom, square, xCord, yCord))
            return true
        }
        return false
    }

    /**
     * A plain tap and the end of a drag both arrive here and are reported the same way.
     */
    private fun onActionUp(square: Square): Boolean {
        draggingFrom = null
        dragFromX = 0f
        dragFromY = 0f

        listener.onPositionTapped(square)
        return false
    }

    override fun onTouchEvent(
        eventX: Float,
        eventY: Float,
        eventAction: Int,
        squareSize: Float,
        flipBoard: Boolean,
    ): Boolean {
        val square = getSquare(
            xCord = eventX,
            yCord = eventY,
            squareSize = squareSize,
            flipBoard = flipBoard
        )
            ?: run {
                Logger.v(TAG, "onTouchEvent, square null, event: $eventAction")
                // Off the board, a down is ignored, so no drag can start there.
                return when (eventAction) {
                    MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> onActionCancel()
                    MotionEvent.ACTION_MOVE -> onActionMove(null, eventX, eventY)
                    else -> false
                }
            }

        val consumed: Boolean = when (eventAction) {
            MotionEvent.ACTION_CANCEL -> onActionCancel()

            MotionEvent.ACTION_DOWN -> onActionDown(square, eventX, eventY)
            MotionEvent.ACTION_MOVE -> onActionMove(square, eventX, eventY)
            MotionEvent.ACTION_UP -> onActionUp(square)
            else -> false
        }

        Logger.v(TAG, "onTouchEvent, event: $eventAction, consumed: $consumed")

        return consumed
    }

    companion object {
        private const val TAG = "CBCustomPositionMovesHandler"
    }
}
