/*
 * Fills each highlighted square with the color its palette gives for the highlight's type.
 * Highlights are drawn in list order, so a later entry paints over an earlier one on the same
 * square.
 */
package com.dorvolio.chessboard.v2

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import com.dorvolio.chessboard.shadow.view.invalidateOnSet

class SquareHighlightsView(
    context: Context,
    chessboardContext: ChessBoardViewContext,
) : View(context, null, 0, 0), ChessBoardViewContext by chessboardContext {

    override var isBoardFlipped: Boolean by invalidateOnSet(false)

    var squareHighlights: List<SquareHighlight> by invalidateOnSet(emptyList())

    var palette: HighlightsPalette by invalidateOnSet(EmptyHighlightsPalette)

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }

    override fun onDraw(canvas: Canvas) {
        for ((square, type) in squareHighlights) {
            // Highlight types without a palette color are skipped
            palette.getColor(type)?.let { color ->
                paint.color = color
                // squareX and squareY come from the delegated ChessBoardViewContext, and the
                // rectangle spans one squareSize, so a left of 200 with squareSize 100 gives a
                // right of 300.
                val left = squareX(square)
                val top = squareY(square)
                val right = left + squareSize
                val bottom = top + squareSize
                canvas.drawRect(left, top, right, bottom, paint)
            }
        }
    }
}
