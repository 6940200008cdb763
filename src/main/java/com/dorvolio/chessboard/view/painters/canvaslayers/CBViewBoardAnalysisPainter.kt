/*
 * Fills the full 8x8 board area with the theme's analysis overlay colour, whatever the board state
 * or flip flag; for 100px squares that is the rect (0, 0, 800, 800) at the canvas origin.
 */
package com.dorvolio.chessboard.view.painters.canvaslayers

import android.graphics.Canvas
import android.graphics.Paint
import com.dorvolio.chessboard.Board
import com.dorvolio.chessboard.v2.ChessBoardTheme
import com.dorvolio.chessboard.view.painters.CBPainter

internal class CBViewBoardAnalysisPainter : CBPainter {

    val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }

    override fun onDraw(
        canvas: Canvas,
        flipBoard: Boolean,
        density: Float,
        squareSize: Float,
        board: Board?,
        theme: ChessBoardTheme,
    ) {
        val boardSizePx = squareSize * 8

        paint.color = theme.analysisChessboardBackgroundOverlay
        canvas.drawRect(0f, 0f, boardSizePx, boardSizePx, paint)
    }
}
