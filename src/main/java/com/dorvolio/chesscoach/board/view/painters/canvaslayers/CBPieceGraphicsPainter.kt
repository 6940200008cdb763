/*
 * Draws one piece drawable into a square of the canvas, from the square's view file and rank
 * indices, shrunk by a small inset on every side; rank index 0 is the top row.
 */
package com.dorvolio.chesscoach.board.view.painters.canvaslayers

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import kotlin.math.roundToInt

class CBPieceGraphicsPainter {
    fun drawPieceOnCanvas(
        canvas: Canvas,
        fileIdx: Int,
        rankIdx: Int,
        squareSize: Float,
        pieceGraphics: Drawable,
    ) {
        // Example: squareSize 100 gives inset 5, so file 2, rank 3 gets bounds left 205, top 305,
        // right 295, bottom 395.
        val inset = INSET_PERCENT * squareSize
        pieceGraphics.setBounds(
            /* left = */ (fileIdx * squareSize + inset).roundToInt(),
            /* top = */ (rankIdx * squareSize + inset).roundToInt(),
            /* right = */ (fileIdx * squareSize + squareSize - inset).roundToInt(),
            /* bottom = */ (squareSize + rankIdx * squareSize - inset).roundToInt(),
        )

        pieceGraphics.draw(canvas)
    }

    companion object {
        /**
         * Part of the square's size left free on each side of a piece.
         */
        const val INSET_PERCENT = 0.05f
    }
}
