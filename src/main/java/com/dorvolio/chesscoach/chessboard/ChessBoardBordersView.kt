/*
 * Builds the anti-aliased, centered text paint in the rank/file indicator color and font, at 90%
 * of the margin_medium dimension in pixels.
 */
package com.dorvolio.chesscoach.chessboard

import android.content.Context
import android.graphics.Paint

import androidx.core.content.res.ResourcesCompat

import com.dorvolio.chesscoach.R

fun boardIndicatorsPaint(context: Context): Paint {
    return Paint().apply {
        color = ResourcesCompat.getColor(context.resources, R.color.chess_board_rank_file_indicator, null)
        isAntiAlias = true
        textAlign = Paint.Align.CENTER
        typeface = ResourcesCompat.getFont(context, R.font.arbutus_slab)
        textSize = context.resources.getDimension(R.dimen.margin_medium) * 0.9f
    }
}
