/*
 * Draws a small board picture from a MiniBoardLayout. update stores the layout, style and border
 * flag, discards the cached bitmap and asks for a redraw. onDraw then builds one bitmap, squares
 * first and pieces painted on top, and reuses it until the square size, style or border flag
 * changes. Nothing is drawn until update has run and the view has a nonzero width and height.
 */
package com.dorvolio.chesscoach.popups

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View

import com.dorvolio.chesscoach.BoardStyle
import com.dorvolio.chesscoach.R
import com.dorvolio.chesscoach.iterateSquares
import com.dorvolio.chesscoach.chessboard.BoardSquaresDrawer
import com.dorvolio.chesscoach.chessboard.PiecesDrawablesCached

class MiniBoard @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val boardSquaresDrawer = BoardSquaresDrawer(context)
    internal val piecesDrawablesCached = PiecesDrawablesCached(context)

    private var miniBoardLayout: MiniBoardLayout? = null
    private val density: Float = resources.displayMetrics.density
    private var style: BoardStyle? = null
    private var wantBorder: Boolean? = null
    private var cachedBitmap: Bitmap? = null
    private var cachedSquareSize: Float? = null
    private var cachedBoardStyle: BoardStyle? = null
    private var cachedWantBorder: Boolean? = null

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (width <= 0 || height <= 0) return
        val miniBoardLayout = miniBoardLayout ?: return
        val boardStyle = style ?: return

        // Square size comes from the width alone, so height plays no part in scaling; for example,
        // width 240 with 8 files gives 30f per square.
        val preferredSquareSize = width.toFloat() / miniBoardLayout.filesCount

        var bitmap = cachedBitmap
        val squareSize = cachedSquareSize
        // The bitmap is rebuilt when there is no cached bitmap, or when the width-derived square
        // size, the style or the border flag differs from the values used to build it. Otherwise
        // the earlier bitmap is drawn again without repainting any pieces.
        if (bitmap == null || squareSize == null || preferredSquareSize != squareSize
            || boardStyle != cachedBoardStyle || wantBorder != cachedWantBorder
        ) {
            bitmap = boardSquaresDrawer.createBitmap(
                boardStyle,
                canvas,
                false,
                density,
                preferredSquareSize,
                wantBorder ?: false,
                miniBoardLayout.ranksCount,
                miniBoardLayout.filesCount
            )
            // The inset is applied on every side of each piece, so pieces sit inside their squares
            // rather than touching the edges.
            val pieceInset = resources.getDimension(R.dimen.margin_extra_small).toInt()
            // Pieces are painted straight into the new bitmap, so later frames copy one finished
            // image.
            drawPieces(bitmap, miniBoardLayout, preferredSquareSize, pieceInset)
            cachedBitmap = bitmap
            cachedSquareSize = preferredSquareSize
            cachedBoardStyle = boardStyle
            cachedWantBorder = wantBorder
        }

        // The bitmap is drawn at the view's top-left corner without a Paint.
        canvas.drawBitmap(bitmap, 0f, 0f, null)
    }

    private fun drawPieces(
        bitmap: Bitmap,
        miniBoardLayout: MiniBoardLayout,
        squareSize: Float,
        pieceInset: Int
    ) {
        val bitmapCanvas = Canvas(bitmap)
        iterateSquares(
            miniBoardLayout.ranksCount, miniBoardLayout.filesCount, squareSize, false
        ) { rankIndex, fileIndex, squareLeft, squareBottom, _ ->
            val piece = miniBoardLayout.getPieceAt(rankIndex, fileIndex)
            if (piece != null) {
                val pieceDrawable = piecesDrawablesCached.drawableResource(piece)
                // Both size and position are truncated to whole pixels before the inset is
                // applied; with a 30f square and a 4-pixel inset, the piece is 22 pixels wide.
                pieceDrawable.setBounds(
                    squareLeft.toInt() + pieceInset,
                    squareBottom.toInt() + pieceInset,
                    squareLeft.toInt() + squareSize.toInt() - pieceInset,
                    squareBottom.toInt() + squareSize.toInt() - pieceInset
                )
                pieceDrawable.draw(bitmapCanvas)
            }
        }
    }

    fun update(
        style: BoardStyle, layout: MiniBoardLayout, wantBorder: Boolean = false
    ) {
        this.miniBoardLayout = layout
        this.style = style
        this.wantBorder = wantBorder
        // Clearing the bitmap forces a rebuild even when style, size and border flag are
        // unchanged, because the new layout may hold different pieces.
        cachedBitmap = null
        invalidate()
    }
}
