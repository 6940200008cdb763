/*
 * Fills board squares with per-square colors from an injected provider, read again on every draw
 * so a changed list shows on the next frame. One shared Paint is recolored for each entry and
 * handed to HighlightedSquaresPainter with the square, the square size and the flip flag.
 */
package com.dorvolio.chesscoach.board.view.painters.canvaslayers

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import com.dorvolio.chessboard.Board
import com.dorvolio.chessboard.vm.movesinput.SquareToHighlightWithColor
import com.dorvolio.chesscoach.board.theme.ChessBoardTheme
import com.dorvolio.chesscoach.board.view.painters.CBPainter
import com.dorvolio.chesscoach.chessboard.HighlightedSquaresPainter
import javax.inject.Provider

open class CBViewMovesHighlightWithColorPainter(
    @HighlightedMoves private val movesProv: Provider<List<SquareToHighlightWithColor>?>?,
) : CBPainter {

    /**
     * Reused across draws and entries so drawing allocates no Paint; its color is overwritten for
     * each square, so the color left from the last draw carries no meaning.
     */
    private val highlightPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }

    override fun onDraw(
        context: Context,
        canvas: Canvas,
        flipBoard: Boolean,
        density: Float,
        squareSize: Float,
        board: Board?,
        theme: ChessBoardTheme,
        isBlackPawnStars: Boolean,
    ) {
        // Entries are drawn in list order, so a later entry for the same square paints on top of
        // an earlier one.
        movesProv?.get()?.forEach { highlightedSquares ->
            highlightPaint.color = highlightedSquares.highlightColor
            HighlightedSquaresPainter.drawHighlight(
                canvas,
                squareSize,
                highlightedSquares.square,
                flipBoard,
                highlightPaint
            )
        }
    }

    /**
     * Marker for the provider parameter, kept at runtime so it can be read reflectively.
     */
    @Retention(AnnotationRetention.RUNTIME)
    @Target(AnnotationTarget.FUNCTION, AnnotationTarget.VALUE_PARAMETER)
    annotation class HighlightedMoves
}
