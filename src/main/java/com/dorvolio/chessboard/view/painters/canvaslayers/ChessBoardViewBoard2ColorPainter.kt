/*
 * Paints a two-color board. It first fills the whole 8×8 area with the dark color, then draws the
 * light squares over it in a checker pattern. The paint is reused, with its color changed between
 * the two steps.
 */
package com.dorvolio.chessboard.view.painters.canvaslayers

import android.graphics.Canvas
import android.graphics.Paint
import com.dorvolio.chessboard.v2.ChessBoardBackground

internal class ChessBoardViewBoard2ColorPainter {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        paint.style = Paint.Style.FILL
    }

    fun drawBoard(
        canvas: Canvas,
        squareSize: Float,
        background: ChessBoardBackground.DarkAndLightSquares,
    ) {
        paint.color = background.darkSquareColor
        val boardSize = 8 * squareSize
        canvas.drawRect(0f, 0f, boardSize, boardSize, paint)

        paint.color = background.lightSquareColor
        for (vRank in 0..7) {
            val top = vRank * squareSize
            // Light squares start at file vRank % 2 and step by 2. Rank 0 gets files 0, 2, 4 and
            // 6, and rank 1 gets files 1, 3, 5 and 7, so view cell (0,0) is always light.
            for (vFile in (vRank % 2)..7 step 2) {
                val startX = vFile * squareSize
                canvas.drawRect(startX, top, startX + squareSize, top + squareSize, paint)
            }
        }
    }
}
