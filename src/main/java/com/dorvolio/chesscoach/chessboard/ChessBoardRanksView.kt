/*
 * Draws the rank labels in one column, each centred in a slot as tall as one square. The slot
 * height comes from onSizeChanged, and setting isBoardFlipped redraws the column in the opposite
 * order.
 */
package com.dorvolio.chesscoach.chessboard

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import com.dorvolio.chessboard.BoardRank
import com.dorvolio.chesscoach.drawCenteredText
import com.dorvolio.chesscoach.invalidateOnSet

class ChessBoardRanksView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var squareSize: Float = 0f

    private val ranks = BoardRank.values()

    var isBoardFlipped: Boolean by invalidateOnSet(false)

    private val paint: Paint = boardIndicatorsPaint(context)

    override fun onDraw(canvas: Canvas) {
        ranks.forEachIndexed { index, rank ->
            val adjustedIndex = if (isBoardFlipped) index else ranks.size - 1 - index
            canvas.drawCenteredText(
                text = rank.toString(),
                left = 0f,
                top = adjustedIndex * squareSize,
                width = width.toFloat(),
                height = squareSize,
                paint = paint
            )
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // Splits the height evenly among the ranks; a height of 400 and eight entries gives slots
        // 50 tall.
        squareSize = h / ranks.size.toFloat()
    }
}
