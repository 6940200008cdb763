/*
 * Contract for board sizing helpers: measure the view, then recompute squareSize when the view's
 * size changes.
 */
package com.dorvolio.chesscoach.board.view

import android.graphics.PaintFlagsDrawFilter

interface CBDrawDelegate {
    val drawFilter: PaintFlagsDrawFilter
    var squareSize: Float
    fun measureDimension(widthMeasureSpec: Int, heightMeasureSpec: Int): Pair<Int, Int>
    fun onSizeChanged(newW: Int, newH: Int, density: Float)
}
