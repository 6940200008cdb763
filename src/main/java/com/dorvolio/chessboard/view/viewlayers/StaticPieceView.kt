/*
 * Draws the static piece layer of the board: on each draw it reads the parent's draw delegate,
 * board, theme and flip state, then paints pieces through the pieces painter.
 */
package com.dorvolio.chessboard.view.viewlayers

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import com.dorvolio.chessboard.view.painters.canvaslayers.CBViewPiecesPainter

class StaticPieceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    CBMatchParentLayerView(context, attrs, defStyleAttr) {

    /**
     * Declared lateinit, so it must be assigned before onDraw runs, or reading it throws.
     */
    internal lateinit var squareAnimationStateChecker: CBViewPiecesPainter.SquareAnimationStateChecker

    private val boardView: CBLayerParent get() = parent

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val drawDelegate = boardView.drawDelegate
        canvas.drawFilter = drawDelegate.drawFilter
        boardView.piecesPainter.onDraw(
            canvas,
            boardView.flipBoard,
            drawDelegate.squareSize,
            boardView.board,
            boardView.theme,
            squareAnimationStateChecker
        )
        // Overlays are painted after pieces so they sit on top; the call is skipped when the
        // parent has no overlays painter.
        boardView.overlaysPainter?.onDraw(
            canvas = canvas,
            flipBoard = boardView.flipBoard,
            density = boardView.density,
            squareSize = drawDelegate.squareSize,
            board = boardView.board,
            theme = boardView.theme,
        )
    }
}
