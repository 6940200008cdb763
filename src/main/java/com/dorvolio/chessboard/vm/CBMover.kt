/*
 * Handles board touches given square size and flip state; the MotionEvent overload forwards its x,
 * y and action to the coordinate overload.
 */
package com.dorvolio.chessboard.vm

import android.view.MotionEvent

interface CBMover {
    fun onTouchEvent(
        eventX: Float,
        eventY: Float,
        eventAction: Int,
        squareSize: Float,
        flipBoard: Boolean
    ): Boolean

    fun onTouchEvent(
        event: MotionEvent,
        squareSize: Float,
        flipBoard: Boolean
    ): Boolean = onTouchEvent(event.x, event.y, event.action, squareSize, flipBoard)
}
