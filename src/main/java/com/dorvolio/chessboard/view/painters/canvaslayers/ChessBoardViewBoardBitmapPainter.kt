/*
 * Draws a board bitmap stretched to fill the square from the origin to 8 × squareSize. Passing a
 * null source rect uses the whole bitmap, and the paint and destination rect are reused between
 * calls.
 */
package com.dorvolio.chessboard.view.painters.canvaslayers

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF

internal class ChessBoardViewBoardBitmapPainter {
    private val boardPaint = Paint()

    private val dstRect = RectF()

    /**
     * Draws the chess board [Bitmap]
     */
    fun drawBoard(
        canvas: Canvas,
        squareSize: Float,
        bitmap: Bitmap,
    ) {
        val boardSize = 8 * squareSize
        dstRect.set(0f, 0f, boardSize, boardSize)
        canvas.drawBitmap(bitmap, null, dstRect, boardPaint)
    }
}
