package com.dorvolio.chessboard.view.painters.canvaslayers

import android.graphics.Canvas
import android.graphics.Paint
import com.dorvolio.chessboard.Board
import com.dorvolio.chessboard.v2.ChessBoardTheme
import com.dorvolio.chessboard.view.painters.CBPainter

class CBViewCoordinatesPainter(
    private val showCoordinates: () -> Boolean
) : CBPainter {

    private val coordinatesPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }

    private val letters: Array<String> = arrayOf("a", "b", "c", "d", "e", "f", "g", "h")
    private val numbers: Array<String> = arrayOf("1", "2", "3", "4", "5", "6", "7", "8")

    override fun onDraw(
        canvas: Canvas,
        flipBoard: Boolean,
        density: Float,
        squareSize: Float,
        board: Board?,
        theme: ChessBoardTheme,
    ) {
        // Nothing is drawn when coordinates are hidden or the theme has no font size.
        if (!showCoordinates()) return
        val fontSizePx = theme.coordinatesFontSizePx ?: return
        coordinatesPaint.textSize = fontSizePx

        // Margins scale with density, e.g. density 2 gives a 4px side margin and a 6px bottom
        // margin.
        val textMargin = 2 * density          // spacing of the text from the left and right edges
        val botMargin = 3 * density          // spacing of the letters from the bottom edge

        // Each pass draws one rank label in the left column at row index and one file label in the
        // bottom row at column 7 - index.
        for (index in 0..7) {
            coordinatesPaint.color = if (index % 2 == 0) {
                // even rank & file are on dark squares
                theme.darkSquareCoordinateColor
            } else {
                theme.lightSquareCoordinateColor
            }

            // Unflipped, index 0 puts "8" in the top row and "h" in the rightmost column. Flipped,
            // it puts "1" and "a" there.
            val nonFlippedFileLabel = letters[7 - index]
            val nonFlippedRankLabel = numbers[7 - index]

            val flippedFileLabel = letters[index]
            val flippedRankLabel = numbers[index]

            // OK, so number has to be anchored to the left edge. For an untransformed canvas,
            // y-position represents baseline
            canvas.drawText(
                if (flipBoard) {
                    flippedRankLabel
                } else {
                    nonFlippedRankLabel
                },
                textMargin,  // spaced from the left edge
                (index * squareSize + fontSizePx),
                coordinatesPaint
            )
            // letter is right-aligned within its square along the bottom edge of the board
            canvas.drawText(
                if (flipBoard) {
                    flippedFileLabel
                } else {
                    nonFlippedFileLabel
                },
                (8 - index) * squareSize - textMargin - coordinatesPaint.measureText(
                    if (flipBoard) flippedFileLabel else nonFlippedFileLabel
                ),  // offset by width of displayed character
                (8 * squareSize - botMargin),
                coordinatesPaint
            )
        }
    }
}
