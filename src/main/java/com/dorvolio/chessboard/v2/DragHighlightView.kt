/*
 * Draws one filled circle over the square a dragged piece is hovering on. The owner must set
 * chessboardContext before it assigns highlightedSquare or the view draws, because both read it.
 * Assigning a square moves the view there by translation, and assigning null hides it.
 */
package com.dorvolio.chessboard.v2

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import com.dorvolio.chessboard.Square

class DragHighlightView(context: Context) : View(context, null, 0, 0) {

    var highlightedSquare: Square? = null
        set(value) {
            // Assigning the same square again does nothing, so the translation is recomputed only
            // when the square changes.
            if (value != field) {
                field = value
                visibility = if (value == null) {
                    View.INVISIBLE
                } else {
                    View.VISIBLE
                }
                if (value != null) {
                    translationX = value.viewFileIdx(chessboardContext.isBoardFlipped) * chessboardContext.squareSize
                    translationY = value.viewRankIdx(chessboardContext.isBoardFlipped) * chessboardContext.squareSize
                }
            }
        }

    internal lateinit var chessboardContext: ChessBoardViewContext

    init {
        visibility = View.INVISIBLE
    }

    private val paint = Paint().apply {
        style = Paint.Style.FILL
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val squareSize = chessboardContext.squareSize
        val radius = squareSize / 2
        // Centred on the square, with a radius of a whole square so it spills over the neighbours
        canvas.drawCircle(radius, radius, squareSize, paint)
    }

    fun setDragHighlightColor(color: Int) {
        paint.color = color
        invalidate()
    }
}
