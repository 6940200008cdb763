/*
 * Sizes the preview board: measurement passes the spec sizes through, and each size change
 * recomputes the side of one of the 8×8 squares that the view reads when drawing.
 */
package com.dorvolio.chessboard.view

import android.graphics.Paint
import android.graphics.PaintFlagsDrawFilter
import android.view.View


import kotlin.math.min

class CBPreviewDelegate(val fillWidth: Boolean = false) : CBDrawDelegate {

    override var squareSize: Float = 0f
    private var viewWidth = 0f
    private var viewHeight = 0f

    /**
     * Built once on first use; it clears no paint flags and adds anti-aliasing and bitmap
     * filtering.
     */
    override val drawFilter: PaintFlagsDrawFilter by lazy {
        PaintFlagsDrawFilter(
            0,
            Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG
        )
    }

    override fun measureDimension(widthMeasureSpec: Int, heightMeasureSpec: Int): Pair<Int, Int> {
        val w = View.MeasureSpec.getSize(widthMeasureSpec)
        val h = View.MeasureSpec.getSize(heightMeasureSpec)
        return Pair(w, h)
    }

    override fun onSizeChanged(newW: Int, newH: Int, density: Float) {
        // A zero dimension keeps the last known value, so a transient zero does not collapse the
        // square size; e.g. 800×600 without fillWidth gives 600/8 = 75.
        viewWidth = newW.takeIf { it != 0 }?.toFloat() ?: viewWidth
        viewHeight = newH.takeIf { it != 0 }?.toFloat() ?: viewHeight

        // the board is 8 squares across
        squareSize = (if (fillWidth) viewWidth else min(viewWidth, viewHeight)) / 8f
    }
}
