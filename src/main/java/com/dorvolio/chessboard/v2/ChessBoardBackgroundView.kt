/*
 * Paints the board background that theme.background selects, and reads theme and other context
 * members through delegation to the context passed in. A bitmap is scaled into boardRect, which
 * onSizeChanged keeps equal to the view's bounds. The two-color case fills the whole view with the
 * dark color and then paints the light squares over it.
 */
package com.dorvolio.chessboard.v2

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View

class ChessBoardBackgroundView(
    context: Context,
    chessboardContext: ChessBoardViewContext
) : View(context, null, 0, 0), ChessBoardViewContext by chessboardContext {

    private val boardRect = Rect()

    private val squaresPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.style = Paint.Style.FILL
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        boardRect.set(0, 0, w, h)
    }

    override fun onDraw(canvas: Canvas) {
        when (val background = theme.background) {
            is ChessBoardBackground.DarkAndLightSquares -> {
                drawTwoColorBackground(canvas, background)
            }
            is ChessBoardBackground.Graphics -> {
                // A null source rect draws the whole bitmap, scaled to fill boardRect.
                canvas.drawBitmap(background.bitmap, null, boardRect, null)
            }
        }
    }

    private fun drawTwoColorBackground(
        canvas: Canvas,
        background: ChessBoardBackground.DarkAndLightSquares
    ) {
        // draw all dark squares first
        squaresPaint.color = background.darkSquareColor
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), squaresPaint)

        // Square size comes from the width alone, so rows line up only when the view is square.
        val squareSize = width / 8f
        squaresPaint.color = background.lightSquareColor

        for (rowIdx in 0..7) {
            val squareY = rowIdx * squareSize
            // Even rows start at column 0 and odd rows at column 1. With a width of 800 and
            // squares of 100, row 1 paints x = 100, 300, 500 and 700.
            for (i in (rowIdx % 2)..7 step 2) {
                canvas.drawRect(
                    i * squareSize,
                    squareY,
                    i * squareSize + squareSize,
                    squareY + squareSize,
                    squaresPaint
                )
            }
        }
    }
}
