/*
 * Draws every arrow in hintArrows with HintArrowPainterHelper, using one shared paint together
 * with the board's flip state and square size from chessBoardViewContext.
 */
package com.dorvolio.chessboard.v2

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.dorvolio.chessboard.shadow.view.invalidateOnSet
import com.dorvolio.chessboard.view.painters.canvaslayers.HintArrowPainterHelper
import com.dorvolio.chessboard.vm.movesinput.HintArrow

/**
 * A view that renders the hint arrows.
 */
class ChessBoardArrowsLayer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), ChessBoardLayer {

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, so it must
     * be set before the first onDraw.
     */
    override lateinit var chessBoardViewContext: ChessBoardViewContext

    var hintArrows: List<HintArrow> by invalidateOnSet(emptyList())

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.style = Paint.Style.FILL
        this.color = Color.RED
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // The loop variable shadows the property, so inside the loop the name means a single
        // arrow.
        for (hintArrows in hintArrows) {
            with(HintArrowPainterHelper) { hintArrows.draw(
                canvas = canvas,
                flipBoard = chessBoardViewContext.isBoardFlipped,
                squareSize = chessBoardViewContext.squareSize,
                paint = paint
            ) }
        }
    }

    /**
     * Every arrow shares this paint, so the new color applies to all of them at once.
     */
    fun setColor(color: Int) {
        paint.color = color
        invalidate()
    }
}
