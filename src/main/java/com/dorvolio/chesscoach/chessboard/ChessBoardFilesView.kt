/*
 * Draws the file labels in one row, each centred in a slot as wide as one square. The slot width
 * comes from onSizeChanged, and setting isBoardFlipped redraws the row in reverse order.
 */
package com.dorvolio.chesscoach.chessboard

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import com.dorvolio.chessboard.BoardFile
import com.dorvolio.chesscoach.drawCenteredText
import com.dorvolio.chesscoach.invalidateOnSet

class ChessBoardFilesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var squareSize: Float = 0f

    private val files = BoardFile.values()

    var isBoardFlipped: Boolean by invalidateOnSet(false)

    private val paint: Paint = boardIndicatorsPaint(context)

    override fun onDraw(canvas: Canvas) {
        files.forEachIndexed { index, file ->
            val adjustedIndex = if (isBoardFlipped) files.size - 1 - index else index
            canvas.drawCenteredText(
                text = file.toString(),
                left = (adjustedIndex * squareSize),
                top = 0f,
                width = squareSize,
                height = height.toFloat(),
                paint = paint
            )
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // Splits the view width evenly among the files; a width of 400 and eight entries gives
        // slots 50 wide. It stays 0 until the first size change.
        squareSize = w / files.size.toFloat()
    }
}
