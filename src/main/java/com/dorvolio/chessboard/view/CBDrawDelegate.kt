package com.dorvolio.chessboard.view

import android.graphics.PaintFlagsDrawFilter

import za.i_2

/**
 * Sizing strategy for a board view; squareSize is derived from the latest view size.
 */
interface CBDrawDelegate {
    val drawFilter: PaintFlagsDrawFilter
    var squareSize: Float
    fun measureDimension(widthMeasureSpec: Int, heightMeasureSpec: Int): i_2<Int, Int>
    fun onSizeChanged(newW: Int, newH: Int, density: Float)
}
