/*
 * Turns raw touch coordinates into square taps and piece drags for a listener. onTouchEvent maps
 * each event to a board square. A down records where the gesture began, moves past the touch slop
 * turn it into a drag reported as started and then moved, and an up ends it as a tap or a finished
 * drag. The start fields persist between events and are reset only when a gesture finishes or is
 * cancelled.
 */
package com.dorvolio.chessboard.v2

import android.content.Context
import android.view.MotionEvent
import android.view.ViewConfiguration
import com.dorvolio.chessboard.Square
import kotlin.math.abs

class MotionEventsHandler(context: Context) {

    private val dragThreshold: Int = ViewConfiguration.get(context).scaledTouchSlop

    private var gestureStartSquare: Square? = null
    private var gestureStartX = 0f
    private var gestureStartY = 0f
    private var dragStartSquare: Square? = null

    internal var listener: ChessBoardGestureListener? = null

    fun onTouchEvent(eventX: Float, eventY: Float, eventAction: Int, squareSize: Float, flipBoard: Boolean): Boolean {
        // Off the board, a down is ignored, an up or cancel cancels any drag without reporting a
        // tap, and a move still reaches the listener with a null square.
        val square = getSquare(eventX, eventY, squareSize, flipBoard) ?: return when (eventAction) {
            MotionEvent.ACTION_UP -> onGestureCancelled()
            MotionEvent.ACTION_CANCEL -> onGestureCancelled()
            MotionEvent.ACTION_MOVE -> onMove(null, eventX, eventY)
            else -> false
        }

        return when (eventAction) {
            MotionEvent.ACTION_DOWN -> onGestureStart(square, eventX, eventY)
            MotionEvent.ACTION_UP -> onGestureFinished(square)
            MotionEvent.ACTION_CANCEL -> onGestureCancelled()
            MotionEvent.ACTION_MOVE -> onMove(square, eventX, eventY)
            else -> false
        }
    }

    private fun clearGestureState() {
        gestureStartSquare = null
        gestureStartX = 0f
        gestureStartY = 0f
        dragStartSquare = null
    }

    private fun onGestureStart(square: Square, x: Float, y: Float): Boolean {
        gestureStartSquare = square
        gestureStartX = x
        gestureStartY = y
        return true
    }

    private fun onGestureFinished(square: Square): Boolean {
        // An up with no drag in progress counts as a tap on the square where the finger lifted.
        if (dragStartSquare == null) {
            listener?.onSquareTapped(square)
        } else {
            listener?.onDragFinished(dragStartSquare!!, square)
        }
        clearGestureState()
        return true
    }

    private fun onGestureCancelled(): Boolean {
        dragStartSquare?.let { dragStartSq ->
            listener?.onDragCancelled(dragStartSq)
        }
        clearGestureState()
        return true
    }

    private fun onMove(square: Square?, x: Float, y: Float): Boolean {
        val gestureStartSq = gestureStartSquare ?: return false

        // The slop test adds the x and y distances: with a slop of 24, moving 10 right and 10 down
        // (20) keeps the gesture a possible tap.
        if (dragStartSquare == null) {
            // check dragThreshold
            if ((abs(gestureStartX - x) + abs(gestureStartY - y)) < dragThreshold) return true
        }

        if (dragStartSquare == null) {
            dragStartSquare = gestureStartSq
            listener?.onDragStarted(gestureStartSq, square, x, y)
        } else {
            listener?.onDragMoved(gestureStartSq, square, x, y)
        }

        return true
    }

    companion object {
        private const val TAG = "MotionEventsHandler"

        fun getSquare(xCord: Float, yCord: Float, squareSize: Float, flipBoard: Boolean): Square? {
            // Negative or non-finite coordinates and a near-zero square size give null before any
            // division.
            if (xCord < 0 ||
                yCord < 0 ||
                abs(squareSize) < 1e-3 ||
                xCord.isInfinite() ||
                xCord.isNaN() ||
                yCord.isInfinite() ||
                yCord.isNaN()

            ) {
                return null
            }

            // Truncation picks the index: with squareSize 100, a touch at (250, 730) gives file
            // index 2 and rank index 7, which fromViewIdx maps using the flip flag.
            val fileIdx = (xCord / squareSize).toInt()
            val rankIdx = (yCord / squareSize).toInt()

            return Square.fromViewIdx(fileIdx, rankIdx, flipBoard)
        }
    }
}
