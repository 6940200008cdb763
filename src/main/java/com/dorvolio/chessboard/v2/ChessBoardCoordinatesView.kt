/*
 * Draws rank labels at the top of each square in the left column and file labels at the bottom
 * right of each square in the bottom row. It draws nothing when theme.coordinatesFontSizePx is
 * null. The text size comes from the last onThemeChanged call, while the baselines use the font
 * size read from the theme.
 */
package com.dorvolio.chessboard.v2

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import com.dorvolio.chessboard.Square
import com.dorvolio.chessboard.shadow.view.convertDpToPixel

class ChessBoardCoordinatesView(
    context: Context,
    chessboardContext: ChessBoardViewContext
) : View(context, null, 0, 0), ChessBoardViewContext by chessboardContext {

    private val coordinatesPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.style = Paint.Style.FILL
        this.textAlign = Paint.Align.LEFT
    }
    private val horizontalPadding = context.convertDpToPixel(2)
    private val fileBottomPadding = context.convertDpToPixel(3)

    override fun onDraw(canvas: Canvas) {
        val fontSize = theme.coordinatesFontSizePx ?: return
        val squareSize = width / 8f

        for (i in 0..7) {
            // Colors alternate with i, and even indices use the dark-square coordinate color.
            coordinatesPaint.color = if (i % 2 == 0) {
                theme.darkSquareCoordinateColor
            } else {
                theme.lightSquareCoordinateColor
            }
            // The !! operator throws if fromViewIdx returns null; i stays within 0..7.
            val verticalSquareCord = Square.fromViewIdx(7 - i, 7, isBoardFlipped)!!
            val horizontalSquareCord = Square.fromViewIdx(0, i, isBoardFlipped)!!
            val fileName = verticalSquareCord.file.toString()
            // The baseline sits one font size below the top of row i, so the text hangs inside the
            // square.
            canvas.drawText(
                horizontalSquareCord.rank.toString(),
                0f + horizontalPadding,
                i * squareSize + fontSize,
                coordinatesPaint
            )
            // This right-aligns the file name within its column. With i = 0 and a width of 800, x
            // = 800 − padding − text width, which is the rightmost column; y is the bottom edge
            // minus fileBottomPadding.
            canvas.drawText(
                fileName,
                (8 - i) * squareSize - horizontalPadding - coordinatesPaint.measureText(fileName),
                8 * squareSize - fileBottomPadding,
                coordinatesPaint
            )
        }
    }

    internal fun onThemeChanged(theme: ChessBoardTheme) {
        coordinatesPaint.apply {
            // A null size sets the text size to 0, but onDraw returns early in that case anyway.
            textSize = theme.coordinatesFontSizePx ?: 0f
        }
        invalidate()
    }
}
