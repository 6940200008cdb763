/*
 * Marks the destinations of legal moves on the board. Each draw re-reads the set from the provider
 * and, for each move, takes the square's view column and row for flipBoard. Captures get a
 * rounded-square outline inset from the square's edges, and other moves get a filled dot at the
 * center. Both get a thin second stroke from the red-stroke paint drawn over them. The three
 * paints are built once, at construction, from color resources, with stroke widths taken from the
 * dp extension supplied by the ResourceResolver delegate.
 */
package com.dorvolio.chesscoach.chessboard

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import androidx.core.content.res.ResourcesCompat
import com.dorvolio.chessboard.Board
import com.dorvolio.chesscoach.R
import com.dorvolio.chesscoach.board.theme.ChessBoardTheme
import com.dorvolio.chesscoach.board.view.painters.CBPainter
import com.dorvolio.chesscoach.helpers.ResourceResolver
import com.dorvolio.chesscoach.helpers.getResolver
import javax.inject.Provider

class LegalMovesPainter(private val resources: Resources,
                        private val legalMovesProvider: Provider<@JvmSuppressWildcards Set<LegalMove>>)
        : CBPainter, ResourceResolver by resources.getResolver() {

    private val captureMoveOutlineStroke = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 3f.dp
        color = ResourcesCompat.getColor(resources, R.color.legal_move_outline, null)
    }
    private val legalMoveFill = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = ResourcesCompat.getColor(resources, R.color.legal_move_outline, null)
    }
    private val legalMoveRedStroke = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 1f.dp
        color = ResourcesCompat.getColor(resources, R.color.legal_move_red_stroke, null)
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
        // Destructuring follows LegalMove's property order: the square first, then the capture
        // flag.
        legalMovesProvider.get().forEach { (toSquare, isCaptureMove) ->
            val x = toSquare.viewFileIdx(flipBoard)
            val y = toSquare.viewRankIdx(flipBoard)

            val left = x * squareSize
            val top = y * squareSize
            // At squareSize 80, offset is 5 and the corner radius is 10, so the outline spans
            // 5..75 inside the square's 0..80.
            val offset = squareSize * (1f / 16f)
            val radius = squareSize / 8f

            // if capture move -> draw outlined square
            if (isCaptureMove) {
                // The red stroke is drawn second on the same rectangle, so it lies over the middle
                // of the wider 3dp outline.
                canvas.drawRoundRect(left + offset, top + offset,
                        left + squareSize - offset,
                        top + squareSize - offset,
                        radius,
                        radius,
                        captureMoveOutlineStroke)

                // Draw small red border around shape
                canvas.drawRoundRect(left + offset, top + offset,
                        left + squareSize - offset,
                        top + squareSize - offset,
                        radius,
                        radius,
                        legalMoveRedStroke)
            } else { // draw filled dot
                val dotsCenterX = left + squareSize * (1f / 2f)
                val dotsCenterY = top + squareSize * (1f / 2f)
                // At squareSize 80 the dot has radius 15 and the red ring radius 10, so the ring
                // sits inside the filled dot.
                canvas.drawCircle(dotsCenterX, dotsCenterY,
                        squareSize * (3f / 16f), legalMoveFill)
                // Draw small red border around shape
                canvas.drawCircle(dotsCenterX, dotsCenterY,
                        squareSize * (2f / 16f), legalMoveRedStroke)
            }
        }
    }
}
