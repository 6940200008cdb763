/*
 * Draws the board layer by handing the canvas, with the parent's flip state, density, square size,
 * board and theme, to the parent's board painter.
 */
package com.dorvolio.chessboard.view.viewlayers

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet

class BoardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CBMatchParentLayerView(context, attrs, defStyleAttr) {

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val drawDelegate = parent.drawDelegate
        // The draw filter is set first so the board painter's output uses the draw delegate's
        // filter settings.
        canvas.drawFilter = drawDelegate.drawFilter
        parent.boardPainter.onDraw(
            canvas,
            parent.flipBoard,
            parent.density,
            drawDelegate.squareSize,
            parent.board,
            parent.theme
        )
    }
}
