/*
 * Fills each square of an externally supplied list with the palette's mentioned-square color. The
 * list is read again on every onDraw, so changes to it show at the next redraw without rebuilding
 * the painter.
 */
package com.dorvolio.chesscoach.chessboard

import android.graphics.Canvas
import android.graphics.Paint

import com.dorvolio.chessboard.Board
import com.dorvolio.chessboard.Square
import com.dorvolio.chessboard.view.painters.canvaslayers.CBSquareHighlightPainter
import com.dorvolio.chessboard.vm.CBPainter

class MentionedSquaresPainter(
    palette: ChessBoardPalette,
    @MentionedSquares private val mentionedSquaresProvider: va.a_2<List<Square>>
) : CBPainter {
    /**
     * Built once per painter so onDraw allocates no Paint; FILL paints the whole square rather
     * than an outline.
     */
    private val highlightPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = palette.mentionedSquareColor
    }

    override fun onDraw(
        canvas: Canvas,
        flipped: Boolean,
        boardSize: Float,
        squareSize: Float,
        value: Int,
        @Suppress("UNUSED_PARAMETER") board: Board,
    ) {
        mentionedSquaresProvider.get().forEach { square ->
            CBSquareHighlightPainter.drawHighlight(canvas, squareSize, square, flipped, highlightPaint)
        }
    }

    /**
     * Marks the provider parameter above; it is kept at runtime and may also be applied to
     * functions.
     */
    @Retention(AnnotationRetention.RUNTIME)
    @Target(AnnotationTarget.FUNCTION, AnnotationTarget.VALUE_PARAMETER)
    annotation class MentionedSquares
}
