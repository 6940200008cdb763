/*
 * Renders a chessboard into a new bitmap sized to a given canvas, with an optional thin frame
 * around the board. createBitmap draws onto the bitmap's own canvas, not onto the passed canvas,
 * which only supplies the width and height; it draws the squares first and then the border.
 * iterateSquares yields each square's position and color. Squares reported as white are left
 * untouched, while black ones are filled with a style color or hatched with diagonal lines. One
 * Paint is shared by every helper, so each helper sets the paint fields it needs before drawing.
 */
package com.dorvolio.chesscoach.chessboard

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import androidx.core.content.res.ResourcesCompat
import com.dorvolio.chesscoach.BoardStyle
import com.dorvolio.chesscoach.R
import com.dorvolio.chesscoach.iterateSquares
import com.dorvolio.entities.Color

class BoardSquaresDrawer(
    context: Context
) {
    /**
     * Shared mutable paint, so color, style and stroke width carry over from the previous draw
     * call unless they are reset.
     */
    private val boardPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val hatchedSquaresColor = ResourcesCompat.getColor(context.resources, R.color.chess_board_hatch_color, null)
    private val plainSquaresColor = ResourcesCompat.getColor(context.resources, R.color.chess_board_plain_board_color, null)
    private val lightBrownSquaresColor = ResourcesCompat.getColor(context.resources, R.color.chess_board_light_brown_color, null)
    private val brownSquaresColor = ResourcesCompat.getColor(context.resources, R.color.chess_board_brown_color, null)
    private val greenSquaresColor = ResourcesCompat.getColor(context.resources, R.color.chess_board_green_color, null)
    private val greyBlueSquaresColor = ResourcesCompat.getColor(context.resources, R.color.chess_board_grey_blue_color, null)

    private fun drawBoardBorder(
        canvas: Canvas,
        density: Float,
        squareSize: Float,
        ranksCount: Int,
        filesCount: Int
    ) {
        val borderWidth = density
        // A stroke is centred on the rectangle's edge, so insetting by half its width keeps it
        // inside the board. With a density of 2, the line covers 0..2 rather than -1..1.
        val borderHalfWidth = borderWidth / 2f
        boardPaint.color = hatchedSquaresColor
        boardPaint.strokeWidth = borderWidth
        boardPaint.style = Paint.Style.STROKE

        val boardLeft = 0f
        val boardTop = 0f
        // The board's extent comes from the square size and the counts, so 8 files of 50 give 400,
        // regardless of the bitmap's width.
        val boardRight = squareSize * filesCount
        val boardBottom = squareSize * ranksCount

        canvas.drawRect(
            boardLeft + borderHalfWidth,
            boardTop + borderHalfWidth,
            boardRight - borderHalfWidth,
            boardBottom - borderHalfWidth,
            boardPaint
        )
    }

    private fun drawBoardSquares(boardStyle: BoardStyle, canvas: Canvas, flipBoard: Boolean, squareSize: Float, ranksCount: Int, filesCount: Int) {
        iterateSquares(ranksCount, filesCount, squareSize, flipBoard) { rank, file, left, top, color ->
            when (color) {
                // White squares are never painted, so they stay transparent in the ARGB bitmap.
                Color.WHITE -> {}
                Color.BLACK -> {
                    when (boardStyle) {
                        BoardStyle.PLAIN -> drawCellWithColor(plainSquaresColor, canvas, left, top, squareSize)
                        BoardStyle.HATCHED -> drawCellHatched(hatchedSquaresColor, canvas, left, top, squareSize)
                        BoardStyle.LIGHT_BROWN -> drawCellWithColor(lightBrownSquaresColor, canvas, left, top, squareSize)
                        BoardStyle.BROWN -> drawCellWithColor(brownSquaresColor, canvas, left, top, squareSize)
                        BoardStyle.GREEN -> drawCellWithColor(greenSquaresColor, canvas, left, top, squareSize)
                        BoardStyle.GREY_BLUE -> drawCellWithColor(greyBlueSquaresColor, canvas, left, top, squareSize)
                    }
                }
            }
        }
    }

    private fun drawCellHatched(color: Int, canvas: Canvas, left: Float, top: Float, squareSize: Float) {
        val scale = 20f
        // Stroke width scales with the square, so a 60-pixel square gets 3-pixel hatch lines.
        val hatchWidth = squareSize / scale
        boardPaint.color = color
        boardPaint.strokeWidth = hatchWidth
        boardPaint.style = Paint.Style.FILL

        val save = canvas.save()

        // The clip confines the overshooting diagonals to this cell.
        canvas.clipRect(left, top, left + squareSize, top + squareSize)

        // At this starting x, the first line's upper end lands exactly at the cell's left edge.
        // Stepping by 3 widths up to squareSize, a 60-pixel square draws 14 lines, from x=-63 to
        // x=54.
        var x = -squareSize - hatchWidth

        try {
            while (x <= squareSize) {
                // Each line rises from below-left to above-right. Its ends extend one hatch width
                // past the cell so the line fully crosses it before clipping.
                canvas.drawLine(
                    left + x - hatchWidth,
                    top + hatchWidth + squareSize,
                    left + x + hatchWidth + squareSize,
                    top - hatchWidth,
                    boardPaint)
                x += 3 * hatchWidth
            }
        } finally {
            // Restoring in finally removes this cell's clip even if drawing throws, so later cells
            // aren't clipped to it.
            canvas.restoreToCount(save)
        }
    }

    private fun drawCellWithColor(color: Int, canvas: Canvas, left: Float, top: Float, squareSize: Float) {
        boardPaint.color = color
        boardPaint.style = Paint.Style.FILL
        canvas.drawRect(left, top, left + squareSize, top + squareSize, boardPaint)
    }

    fun createBitmap(
        boardStyle: BoardStyle,
        canvas: Canvas,
        flipBoard: Boolean,
        density: Float,
        squareSize: Float,
        wantBorder: Boolean,
        ranksCount: Int = 8,
        filesCount: Int = 8,
    ): Bitmap {
        // The bitmap matches the canvas size, not the board size, and any area beyond the board
        // stays transparent.
        val bitmap = Bitmap.createBitmap(canvas.width, canvas.height, Bitmap.Config.ARGB_8888)
        val bitmapCanvas = Canvas(bitmap)
        drawBoardSquares(boardStyle, bitmapCanvas, flipBoard, squareSize, ranksCount, filesCount)
        // The border is drawn after the squares so it sits on top of the edge cells.
        if (wantBorder) drawBoardBorder(bitmapCanvas, density, squareSize, ranksCount, filesCount)
        return bitmap
    }
}
