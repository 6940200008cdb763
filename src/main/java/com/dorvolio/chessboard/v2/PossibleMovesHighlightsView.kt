/*
 * Draws possible-move markers over the board: a filled dot centred in each quiet-move square and a
 * ring along the edge of each capture square. Sizes come from the delegated
 * ChessBoardViewContext's squareSize, and positions come from each square's view indices for the
 * current isBoardFlipped.
 */
package com.dorvolio.chessboard.v2

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import com.dorvolio.chessboard.shadow.view.invalidateOnSet

class PossibleMovesHighlightsView(
    context: Context,
    chessboardContext: ChessBoardViewContext,
) : View(context, null, 0, 0), ChessBoardViewContext by chessboardContext {

    override var isBoardFlipped: Boolean by invalidateOnSet(false)

    var possibleMovesHighlights: Set<PossibleMoveHighlight> by invalidateOnSet(emptySet())

    private val possibleMovePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }
    private val captureMovePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
    }

    override fun onDraw(canvas: Canvas) {
        // Stroke width scales with the square: with squareSize 100 the stroke is 10, so the ring
        // radius 50 − 5 = 45 puts the stroke's outer edge on the square border.
        val strokeWidth = squareSize / 10
        captureMovePaint.strokeWidth = strokeWidth
        for ((square, isCapture) in possibleMovesHighlights) {
            val viewFileIdx = square.viewFileIdx(isBoardFlipped)
            val viewRankIdx = square.viewRankIdx(isBoardFlipped)
            if (isCapture) {
                // Ring drawn inside the square for captures
                canvas.drawCircle(
                    squareSize * viewFileIdx + squareSize / 2f,
                    squareSize * viewRankIdx + squareSize / 2f,
                    squareSize / 2f - strokeWidth / 2f,
                    captureMovePaint,
                )
            } else {
                // The quiet-move dot's radius is one fifth of the square, for example 20 when
                // squareSize is 100.
                canvas.drawCircle(
                    squareSize * viewFileIdx + squareSize / 2f,
                    squareSize * viewRankIdx + squareSize / 2f,
                    squareSize / 5f,
                    possibleMovePaint,
                )
            }
        }
    }

    /**
     * Both paints share one color, and invalidate() is called here because changing a Paint's
     * color does not redraw the view.
     */
    fun setHighlightColor(color: Int) {
        possibleMovePaint.color = color
        captureMovePaint.color = color
        invalidate()
    }
}
