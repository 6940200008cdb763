/*
 * Draws a filled circle in the theme's drag highlight colour for the square set by
 * updateDragSquareIndicator, and hides itself when that square is null. The view is two square
 * sizes wide and is placed through translation, so moving it needs no new layout. init must run
 * before measuring or drawing, since both read the lateinit parent.
 */
package com.dorvolio.chessboard.view.viewlayers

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
    private lateinit var layerParent: CBLayerParent
    private var square: Square? = null
    private val moveToPaint = Paint().apply { style = Paint.Style.FILL }

    private fun squareSize() = layerParent.drawDelegate.squareSize

    fun init(parent: CBLayerParent) {
        this.layerParent = parent
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (square == null) return
        moveToPaint.color = layerParent.theme.dragHighlightColor
        val squareSize = squareSize()
        // Centre (squareSize, squareSize) and radius squareSize make the circle touch all four
        // edges of the view.
        canvas.drawCircle(squareSize, squareSize, squareSize, moveToPaint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val side = widthFromSquareSize(squareSize())
        setMeasuredDimension(side, side)
    }

    /**
     * Truncates before doubling: squareSize 45.7 gives 45 * 2 = 90.
     */
    fun widthFromSquareSize(squareSize: Float) = squareSize.toInt() * 2

    internal fun updateDragSquareIndicator(square: Square?, flipBoard: Boolean) {
        // Visibility only changes when the square changes, and a null square hides the view.
        if (square != this.square) {
            this.square = square
            visibility = if (square == null) View.INVISIBLE else View.VISIBLE
        }

        if (square != null) {
            val squareSize = squareSize()
            // Offsets are the square's view index times squareSize, so index 3 at squareSize 100
            // gives 300; flipBoard changes the index.
            val left = square.viewFileIdx(flipBoard) * squareSize
            val top = square.viewRankIdx(flipBoard) * squareSize
            translationX = left
            translationY = top
        }
    }
}
