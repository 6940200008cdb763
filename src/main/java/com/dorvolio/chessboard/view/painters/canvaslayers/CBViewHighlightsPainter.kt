/*
 * Fills the squares from the highlighted-squares provider with the theme's move highlight colour,
 * but only while the highlight-last-move switch is on. Both the switch and the list are read on
 * each draw, so changes appear on the next redraw; a null or empty list draws nothing.
 */
package com.dorvolio.chessboard.view.painters.canvaslayers

import android.graphics.Canvas
import android.graphics.Paint
import com.dorvolio.chessboard.Board
import com.dorvolio.chessboard.Square
import com.dorvolio.chessboard.v2.ChessBoardTheme
import com.dorvolio.chessboard.view.painters.CBPainter
import javax.inject.Provider

class CBViewHighlightsPainter(
    @HighlightedSquares private val squares: Provider<List<Square>?>,
    @HighlightLastMove private val highlightLastMove: () -> Boolean,
) : CBPainter {

    private var highlightPaint: Paint =
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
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
        if (!highlightLastMove()) return
        val highlightedSquares: List<Square>? = squares.get()
        if (highlightedSquares != null) {
            highlightPaint.color = theme.moveHighlightColor
            // Each square goes to CBSquareHighlightPainter together with flipBoard, so its screen
            // position follows the board orientation; the paint colour is set once for all
            // squares.
            for (square: Square in highlightedSquares) {
                CBSquareHighlightPainter.drawHighlight(
                    canvas,
                    squareSize,
                    square,
                    flipBoard,
                    highlightPaint
                )
            }
        }
    }

    /**
     * Runtime-retained markers for the constructor parameters.
     */
    @Target(AnnotationTarget.FUNCTION, AnnotationTarget.VALUE_PARAMETER)
    @Retention(AnnotationRetention.RUNTIME)
    annotation class HighlightedSquares

    @Target(AnnotationTarget.FUNCTION, AnnotationTarget.VALUE_PARAMETER)
    @Retention(AnnotationRetention.RUNTIME)
    annotation class HighlightLastMove
}
