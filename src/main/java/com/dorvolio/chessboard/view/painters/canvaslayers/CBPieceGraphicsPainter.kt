/*
 * Sets a piece drawable's bounds to one board cell from its file and rank indices and draws it.
 * The cell is trimmed so a wider-than-tall drawable keeps its aspect ratio.
 */
package com.dorvolio.chessboard.view.painters.canvaslayers

import android.graphics.Canvas
import android.graphics.drawable.Drawable

import kotlin.math.roundToInt

/**
 * Paints an individual piece on the board
 */
internal class CBPieceGraphicsPainter {
    fun drawPieceOnCanvas(
        canvas: Canvas,
        fileIdx: Int,
        rankIdx: Int,
        squareSize: Float,
        pieceGraphics: Drawable,
        isPieceUpsideDown: Boolean = false
    ) {
        val left = fileIdx * squareSize
        val right = left + squareSize
        var top = rankIdx * squareSize
        var bottom = top + squareSize

        // Example: a 100×80 drawable with a squareSize of 50 gives a difference of 20, scaled to
        // 10, so the box becomes 50×40. A drawable taller than it is wide gives a negative
        // difference, which enlarges the box past the cell instead.
        if (pieceGraphics.intrinsicWidth != pieceGraphics.intrinsicHeight) {
            // cut the scaled height difference off the top, or off the bottom for an upside-down piece
            val heightDifference =
                (pieceGraphics.intrinsicWidth - pieceGraphics.intrinsicHeight).toFloat()
            val scaledDifference =
                (heightDifference / pieceGraphics.intrinsicWidth.toFloat()) * squareSize

            if (isPieceUpsideDown) {
                // The difference is truncated to whole pixels here, before the final roundToInt of
                // the edges.
                bottom -= scaledDifference.toInt()
            } else {
                top += scaledDifference.toInt()
            }
        }

        pieceGraphics.setBounds(
            left.roundToInt(),
            top.roundToInt(),
            right.roundToInt(),
            bottom.roundToInt(),
        )
        pieceGraphics.draw(canvas)
    }
}
