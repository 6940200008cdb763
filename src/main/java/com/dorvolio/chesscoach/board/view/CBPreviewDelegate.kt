package com.dorvolio.chesscoach.board.view

import android.graphics.Paint
import android.graphics.PaintFlagsDrawFilter
import android.view.View
import kotlin.math.min

/**
 * Draw delegate for board previews. The square size follows the view width when [fillWidth]
 * is set, otherwise the smaller of the view's width and height.
 */
class CBPreviewDelegate(
    private val fillWidth: Boolean = false,
) : CBDrawDelegate {

    override var squareSize: Float = 0f
    private var viewHeight: Float = 0f
    private var viewWidth: Float = 0f

    override val drawFilter: PaintFlagsDrawFilter by lazy {
        PaintFlagsDrawFilter(
            0,
            Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG
        )
    }

    /**
     * Takes both sizes as given and ignores the spec mode.
     */
    override fun measureDimension(widthMeasureSpec: Int, heightMeasureSpec: Int): Pair<Int, Int> =
        Pair(View.MeasureSpec.getSize(widthMeasureSpec), View.MeasureSpec.getSize(heightMeasureSpec))

    override fun onSizeChanged(newW: Int, newH: Int, density: Float) {
        // A zero dimension keeps the last known size, so a zero-sized pass does not collapse the
        // squares to zero.
        viewWidth = if (newW == 0) viewWidth else newW.toFloat()
        viewHeight = if (newH == 0) viewHeight else newH.toFloat()
        // The board is eight squares per side. For example, 800x600 gives 75 without fillWidth and
        // 100 with it.
        squareSize = (if (fillWidth) viewWidth else min(viewWidth, viewHeight)) / 8f
    }
}
