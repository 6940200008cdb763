/*
 * Draws the board squares by passing the parent's flip state, density, square size, board, theme
 * and pawn-star flag to the parent's board painter. The parent comes from the base class as a
 * lateinit field, so it must be assigned before the first draw.
 */
package com.dorvolio.chesscoach.board.view.viewlayers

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
        // Set before painting so that everything the painter draws goes through the delegate's
        // filter.
        canvas.drawFilter = drawDelegate.drawFilter

        parent.boardPainter.onDraw(
            context,
            canvas,
            parent.flipBoard,
            parent.density,
            drawDelegate.squareSize,
            parent.board,
            parent.theme,
            parent.isBlackPawnStars,
        )
    }
}
