/*
 * Highlights squares, each with its own color, by reusing the square-fill routine of
 * CBSquareHighlightPainter with a shared paint. The first entry's color has its alpha replaced by
 * 128.
 */
package com.dorvolio.chessboard.view.painters.canvaslayers

import android.graphics.Canvas
import android.graphics.Paint

import com.dorvolio.chessboard.Board
import com.dorvolio.chessboard.v2.ChessBoardTheme
import com.dorvolio.chessboard.view.painters.CBPainter
import com.dorvolio.chessboard.vm.movesinput.SquareToHighlightWithColor

import androidx.core.graphics.ColorUtils

import javax.inject.Provider

/**
 * Renders the highlighted moves from [movesProv]
 */
internal class CBSummaryMovesHighlightPainter(
    @CBViewMovesHighlightWithColorPainter.HighlightedMoves
    private val movesProv: Provider<List<SquareToHighlightWithColor>>?,
) : CBPainter {
    private val highlightPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }

    override fun onDraw(
        canvas: Canvas,
        flipBoard: Boolean,
        density: Float,
        squareSize: Float,
        board: Board?,
        theme: ChessBoardTheme,
    ) {
        // A null provider or null list draws nothing. Entries are drawn in list order, so a later
        // entry on the same square paints over an earlier one.
        movesProv?.get()?.forEachIndexed { index, move ->
            // the first move is drawn half transparent
            val highlightColor = when {
                // setAlphaComponent replaces the alpha rather than scaling it, so even an already
                // translucent color becomes alpha 128 of 255.
                index == 0 -> ColorUtils.setAlphaComponent(move.highlightColor, 128)
                else -> move.highlightColor
            }
            highlightPaint.color = highlightColor
            CBSquareHighlightPainter.drawHighlight(canvas, squareSize, move.square, flipBoard, highlightPaint)
        }
    }
}
