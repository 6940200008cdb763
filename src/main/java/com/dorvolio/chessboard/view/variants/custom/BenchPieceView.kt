/*
 * Paints the spare-piece bench layer of the custom-position board. On each draw it applies the
 * parent's draw filter and has the parent's bench painter paint the bench at the parent's square
 * size and orientation. If all three images loaded, it then paints the side-to-move indicator.
 * `parent` must be assigned before the first draw.
 */
package com.dorvolio.chessboard.view.variants.custom

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.AttributeSet

import com.dorvolio.chessboard.shadow.view.drawable
import androidx.core.graphics.drawable.toBitmap
import com.dorvolio.chessboard.view.R
import com.dorvolio.entities.Color

class BenchPieceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CBMatchParentCustomPositionLayerView(context, attrs, defStyleAttr) {

    /**
     * Resolved lazily on first draw, when `parent` exists; the landscape/portrait arrow is then
     * cached and not re-picked if orientation changes.
     */
    private val indicatorBitmap: Bitmap? by lazy {
        context.drawable(
            if (parent.isLandscape()) R.drawable.ic_cb_down else R.drawable.ic_cb_right,
        )?.toBitmap()
    }

    private val whiteHandDrawable = context.drawable(R.drawable.ic_hand_pawn_white)
    private val blackHandDrawable = context.drawable(R.drawable.ic_hand_pawn_black)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val drawDelegate = parent.drawDelegate
        canvas.drawFilter = drawDelegate.drawFilter

        parent.piecesBenchPainter.onDraw(
            canvas = canvas,
            squareSize = drawDelegate.squareSize,
            isLandscape = parent.isLandscape(),
            theme = parent.theme,
        )

        // A missing image skips only the indicator, never the bench, and keeps the `!!` assertions
        // below from failing.
        if (listOf(indicatorBitmap, whiteHandDrawable, blackHandDrawable).any { it == null }) return

        parent.piecesBenchPainter.drawColorIndicator(
            canvas = canvas,
            squareSize = drawDelegate.squareSize,
            isLandscape = parent.isLandscape(),
            whiteSelected = parent.sideToMove == Color.WHITE,
            indicatorBitmap = indicatorBitmap!!,
            whiteDrawable = whiteHandDrawable!!,
            blackDrawable = blackHandDrawable!!,
        )
    }
}
