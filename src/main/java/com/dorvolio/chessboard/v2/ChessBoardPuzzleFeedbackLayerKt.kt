package com.dorvolio.chessboard.v2

import android.graphics.Paint
import androidx.annotation.ColorInt

/**
 * Creates and returns an anti-aliased [Paint] instance with the specified [colorInt]
 * and a filled style.
 *
 * @param colorInt The integer color value to be set for the Paint.
 * @return A Paint instance filled with the given color.
 */
private fun solidPaint(@ColorInt colorInt: Int): Paint =
    Paint(Paint.ANTI_ALIAS_FLAG).apply {
        // Fill with no stroke, so shapes drawn with this paint come out solid, with smoothed
        // edges.
        style = Paint.Style.FILL
        color = colorInt
    }
