/*
 * Fills whole squares with one theme-dependent color. onDraw checks the enabled lambda, reads the
 * square list from the provider on every draw, sets the shared paint's color, then fills each
 * square. drawHighlight sits in the companion so other painters can fill squares with their own
 * paint.
 */
package com.dorvolio.chessboard.view.painters.canvaslayers

import android.graphics.Canvas
import android.graphics.Paint

import com.dorvolio.chessboard.Board
import com.dorvolio.chessboard.Square
import com.dorvolio.chessboard.v2.ChessBoardTheme
import com.dorvolio.chessboard.view.painters.CBPainter

import javax.inject.Provider

/**
 * Renders highlighted squares from [squares]
 */
internal class CBSquareHighlightPainter(
    private val squares: Provider<List<Square>?>,
    private val highlightColorProvider: (ChessBoardTheme) -> Int,
    private val painterEnabled: () -> Boolean = { true },
) : CBPainter {
    private val highlightPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }

    override fun onDraw(
        canvas: Canvas,
        flipBoard: Boolean,
        density: Float,
        squareSize: Float,
        board: Board?,
        theme: ChessBoardTheme
    ) {
        // A disabled painter, a null list and an empty list all draw nothing.
        if (!painterEnabled()) return

        val squaresList = squares.get() ?: return

        // The color is set once per draw, so every square in the list gets the same color.
        highlightPaint.color = highlightColorProvider(theme)
        for (s in squaresList) {
            drawHighlight(canvas, squareSize, s, flipBoard, highlightPaint)
        }
    }

    companion object {
        fun drawHighlight(
            canvas: Canvas,
            squareSize: Float,
            square: Square,
            flipBoard: Boolean,
            highlightPaint: Paint
        ) {
            // View indices already account for flipBoard. The rectangle spans from index ×
            // squareSize to the next square boundary on each axis.
            val fileIdx = square.viewFileIdx(flipBoard)
            val rankIdx = square.viewRankIdx(flipBoard)

            val fx = (fileIdx * squareSize)
            val fy = (rankIdx * squareSize)

            canvas.drawRect(fx, fy, fx + squareSize, fy + squareSize, highlightPaint)
        }
    }
}
