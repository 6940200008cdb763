/*
 * Shows a filled circle in the theme's drag-highlight colour while a piece is dragged over a
 * square. init must run before measuring or drawing, because both read the square size from the
 * parent. updateDragSquareIndicator stores the square, switches the view's visibility and moves
 * the view by whole squares. onDraw paints nothing while no square is set.
 */
package com.dorvolio.chesscoach.board.view.viewlayers

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.dorvolio.chessboard.Square

class DragSquareHighlight @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private lateinit var parent: CBLayerParent
    private var square: Square? = null
    private val moveToPaint = Paint().apply {
        style = Paint.Style.FILL
    }

    private fun squareSize(): Float = parent.drawDelegate.squareSize
    /**
     * The size is truncated before doubling, so 57.6 gives 114.
     */
    fun widthFromSquareSize(squareSize: Float): Int = squareSize.toInt() * 2

    fun init(parent: CBLayerParent) {
        this.parent = parent
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (square == null) return

        moveToPaint.color = parent.theme.dragHighlightColor
        val squareWidth = squareSize()
        // The centre sits in the middle of the two-square-wide view, and the radius of 1.35
        // squares is more than half the view's width.
        canvas.drawCircle(
            squareWidth,
            squareWidth,
            1.35f * squareWidth,
            moveToPaint
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = widthFromSquareSize(squareSize())
        setMeasuredDimension(width, width)
    }

    internal fun updateDragSquareIndicator(newSquare: Square?, flipped: Boolean) {
        // Visibility changes only when the square changes, which avoids redundant updates while
        // the drag stays on one square.
        if (newSquare != square) {
            square = newSquare
            visibility = if (newSquare == null) INVISIBLE else VISIBLE
        }

        // The translation is recomputed on every call with a square, so a change of flip alone
        // still moves the view.
        if (newSquare != null) {
            val fileIdx = newSquare.viewFileIdx(flipped)
            val rankIdx = newSquare.viewRankIdx(flipped)
            translationX = fileIdx * squareSize()
            translationY = rankIdx * squareSize()
        }
    }
}
