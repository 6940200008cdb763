/*
 * Fills a list of squares, each with its own color, taken from a provider that is read on every
 * draw. One anti-aliased fill paint is reused: its color is set for each entry before the square
 * is passed to CBSquareHighlightPainter.drawHighlight. The HighlightedMoves annotation is kept at
 * runtime and is applied to the provider parameter.
 */
package com.dorvolio.chessboard.view.painters.canvaslayers

import android.graphics.Canvas
import android.graphics.Paint
import com.dorvolio.chessboard.Board
import com.dorvolio.chessboard.v2.ChessBoardTheme
import com.dorvolio.chessboard.view.painters.CBPainter
import com.dorvolio.chessboard.vm.movesinput.SquareToHighlightWithColor
import javax.inject.Provider

open class CBViewMovesHighlightWithColorPainter(
    @HighlightedMoves
    private val movesProv: Provider<List<SquareToHighlightWithColor>?>?
) : CBPainter {

    private val highlightPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        highlightPaint.style = Paint.Style.FILL
    }

    override fun onDraw(
        canvas: Canvas,
        flipBoard: Boolean,
        density: Float,
        squareSize: Float,
        board: Board?,
        theme: ChessBoardTheme,
    ) {
        // Nothing is drawn when the provider itself is null or when it returns null. An empty list
        // also draws nothing.
        val moves = movesProv?.get() ?: return

        // Entries are painted in list order, so a later entry for the same square is drawn over an
        // earlier one.
        for (move in moves) {
            highlightPaint.color = move.highlightColor
            CBSquareHighlightPainter.drawHighlight(canvas, squareSize, move.square, flipBoard, highlightPaint)
        }
    }

    @Retention(AnnotationRetention.RUNTIME)
    @Target(AnnotationTarget.FUNCTION, AnnotationTarget.VALUE_PARAMETER)
    annotation class HighlightedMoves
}
