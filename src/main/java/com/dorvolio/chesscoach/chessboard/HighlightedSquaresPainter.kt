/*
 * Fills whole board squares with flat colors to highlight them. On each draw it asks the injected
 * provider for the current highlighted squares, so the set is re-read every frame. It maps each
 * entry's SquareHighlightColor to one of four palette-colored fill paints and paints one
 * square-sized rectangle per entry. The rectangle drawing sits in the companion, so it can be
 * called without an instance and with any paint.
 */
package com.dorvolio.chesscoach.chessboard

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import androidx.annotation.ColorInt
import com.dorvolio.chessboard.Board
import com.dorvolio.chessboard.Square
import com.dorvolio.chesscoach.HighlightedSquare
import com.dorvolio.chesscoach.SquareHighlightColor
import com.dorvolio.chesscoach.board.theme.ChessBoardTheme
import com.dorvolio.chesscoach.board.view.painters.CBPainter
import javax.inject.Provider

class HighlightedSquaresPainter(
    palette: ChessBoardPalette,
    @HighlightedSquares private val highlightedSquaresProvider: Provider<@JvmSuppressWildcards Iterable<HighlightedSquare>>
) : CBPainter {

    @Target(AnnotationTarget.FUNCTION, AnnotationTarget.VALUE_PARAMETER)
    @Retention(AnnotationRetention.RUNTIME)
    annotation class HighlightedSquares

    /**
     * Each paint is built on first use, so its palette color is read only once, at that moment,
     * and not on later draws.
     */
    private val selectedPaint: Paint by lazy { squarePaint(palette.selectedSquareColor) }
    private val brightPaint: Paint by lazy { squarePaint(palette.lastMoveSquareColor) }
    private val mentionedPaint: Paint by lazy { squarePaint(palette.mentionedSquareColor) }
    private val dangerPaint: Paint by lazy { squarePaint(palette.checkedKingColor) }

    /**
     * The when covers all four highlight colors; a new SquareHighlightColor value needs its own
     * branch here before this compiles.
     */
    private fun paint(color: SquareHighlightColor) = when (color) {
        SquareHighlightColor.SELECTED -> selectedPaint
        SquareHighlightColor.BRIGHT -> brightPaint
        SquareHighlightColor.MENTIONED -> mentionedPaint
        SquareHighlightColor.DANGER -> dangerPaint
    }

    override fun onDraw(
        context: Context,
        canvas: Canvas,
        flipBoard: Boolean,
        density: Float,
        squareSize: Float,
        board: Board?,
        theme: ChessBoardTheme,
        isBlackPawnStars: Boolean
    ) {
        highlightedSquaresProvider.get().forEach { highlightedSquare ->
            drawHighlight(canvas, squareSize, highlightedSquare.square, flipBoard, paint(highlightedSquare.color))
        }
    }

    private fun squarePaint(@ColorInt withColor: Int): Paint {
        return Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            color = withColor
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
            // Column and row in view order for the given flipBoard. Multiplied by squareSize they
            // give the square's left and top edges, not its center, so column 2 at squareSize 50
            // spans 100 to 150.
            val x = square.viewFileIdx(flipBoard)
            val y = square.viewRankIdx(flipBoard)

            val centerX = x * squareSize
            val centerY = y * squareSize
            canvas.drawRect(
                centerX,
                centerY,
                centerX + squareSize,
                centerY + squareSize,
                highlightPaint
            )
        }
    }
}
