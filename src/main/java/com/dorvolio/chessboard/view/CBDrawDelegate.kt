/*
 * Contract for a board view's sizing helper: draw filter, measured size, and square size
 * recomputed on resize.
 */
package com.dorvolio.chessboard.view

import android.graphics.PaintFlagsDrawFilter


interface CBDrawDelegate {
    val drawFilter: PaintFlagsDrawFilter
    var squareSize: Float
    fun measureDimension(widthMeasureSpec: Int, heightMeasureSpec: Int): Pair<Int, Int>
    fun onSizeChanged(newW: Int, newH: Int, density: Float)
}
