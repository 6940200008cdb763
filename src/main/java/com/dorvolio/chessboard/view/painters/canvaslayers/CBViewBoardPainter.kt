/*
 * Paints the board background, either as a single bitmap or as dark and light squares depending on
 * the theme's background type, and optionally clips it to an outline path. The clip path provider
 * is queried on every draw; by default it returns null, which leaves the canvas unclipped.
 */
package com.dorvolio.chessboard.view.painters.canvaslayers

import android.graphics.Canvas
import android.graphics.Path
import com.dorvolio.chessboard.Board
import com.dorvolio.chessboard.v2.ChessBoardBackground
import com.dorvolio.chessboard.v2.ChessBoardTheme
import com.dorvolio.chessboard.view.painters.CBPainter

class CBViewBoardPainter(
    private val boardClipPathProvider: () -> Path? = { null },
) : CBPainter {

    private val bitmapPainter = ChessBoardViewBoardBitmapPainter()
    private val coloredSquaresPainter = ChessBoardViewBoard2ColorPainter()

    override fun onDraw(
        canvas: Canvas,
        flipBoard: Boolean,
        density: Float,
        squareSize: Float,
        board: Board?,
        theme: ChessBoardTheme,
    ) {
        // Restoring in finally undoes the clip even if drawing throws, so later painters on the
        // same canvas are not confined to the board outline.
        val saveCount: Int = canvas.save()
        try {
            // clip to the board outline when a clip path is provided
            boardClipPathProvider()?.let { clipPath -> canvas.clipPath(clipPath) }
            // continue with board drawing
            when (val background = theme.background) {
                is ChessBoardBackground.Graphics -> {
                    bitmapPainter.drawBoard(
                        canvas = canvas,
                        squareSize = squareSize,
                        bitmap = background.bitmap,
                    )
                }
                is ChessBoardBackground.DarkAndLightSquares -> {
                    coloredSquaresPainter.drawBoard(
                        canvas = canvas,
                        squareSize = squareSize,
                        background = background,
                    )
                }
            }
        } finally {
            canvas.restoreToCount(saveCount)
        }
    }
}
