/*
 * Marks the squares returned by movesToHighlight for the current board while the show-legal-moves
 * switch is on. Captures get a ring and other moves a small filled dot, both in the theme's
 * possible-move colour. The moves come from availableMovesProv on every draw.
 */
package com.dorvolio.chessboard.view.painters.canvaslayers

import android.graphics.Canvas
import android.graphics.Paint
import com.dorvolio.chessboard.Board
import com.dorvolio.chessboard.v2.ChessBoardTheme
import com.dorvolio.chessboard.view.painters.CBPainter
import com.dorvolio.chessboard.vm.movesinput.AvailableMoves
import javax.inject.Provider

class CBViewLegalMovesPainter(
    private val availableMovesProv: Provider<AvailableMoves>,
    @ShowLegalMoves private val showLegalMoves: () -> Boolean,
) : CBPainter {

    /**
     * Overrides the painter's relative precedence with BACK.
     */
    override val relativePrecedence: CBPainter.RelativePrecedence = CBPainter.RelativePrecedence.BACK

    private val possibleMovePaint: Paint =
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
        }

    private val captureMovePaint: Paint =
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
        }

    override fun onDraw(
        canvas: Canvas,
        flipBoard: Boolean,
        density: Float,
        squareSize: Float,
        board: Board?,
        theme: ChessBoardTheme,
    ) {
        if (showLegalMoves()) {
            // The stroke is a tenth of a square, e.g. 10px for 100px squares.
            val strokeWidth = squareSize / 10
            captureMovePaint.strokeWidth = strokeWidth
            possibleMovePaint.color = theme.possibleMoveHighlightColor
            captureMovePaint.color = theme.possibleMoveHighlightColor
            val availableMoves = availableMovesProv.get()
            val squaresToHighlight = availableMoves.movesToHighlight(board)
            for (highlight in squaresToHighlight) {
                val square = highlight.square
                // View indices take flipBoard into account, so the centre lands on the square as
                // it is displayed.
                val fileIdx = square.viewFileIdx(flipBoard)
                val rankIdx = square.viewRankIdx(flipBoard)
                val cx: Float
                val cy: Float
                if (highlight.isCapture) {
                    cx = fileIdx * squareSize + squareSize / 2
                    cy = rankIdx * squareSize + squareSize / 2
                    // Android centres the stroke on the circle, so a radius of squareSize/2 minus
                    // half the stroke keeps the ring inside the square: for 100px squares the
                    // radius is 45 and the ring spans 40 to 50 from the centre.
                    canvas.drawCircle(
                        cx,
                        cy,
                        squareSize / 2 - strokeWidth / 2,
                        captureMovePaint
                    )
                } else {
                    cx = fileIdx * squareSize + squareSize / 2
                    cy = rankIdx * squareSize + squareSize / 2
                    // Non-capture moves get a filled dot with a radius of a fifth of a square,
                    // 20px for 100px squares.
                    canvas.drawCircle(cx, cy, squareSize / 5, possibleMovePaint)
                }
            }
        }
    }

    @Target(AnnotationTarget.FUNCTION, AnnotationTarget.VALUE_PARAMETER)
    @Retention(AnnotationRetention.RUNTIME)
    annotation class ShowLegalMoves

}
