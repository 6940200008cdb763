/*
 * Draws hint arrows between squares into an offscreen bitmap that is reused across frames and then
 * copied onto the board canvas. Each draw asks the provider for the arrows only if they changed.
 * Only then, or when the canvas size changed, is the bitmap resized if needed, cleared, and every
 * arrow stroked into it with the shared paint, whose width, color and alpha are set per arrow.
 * Arrows run from square center to square center, either straight or as two-leg L shapes, with
 * both ends pulled in and a triangular head at the tip. The cached bitmap, its size and the last
 * arrow list are state carried from one onDraw call to the next.
 */
package com.dorvolio.chesscoach.chessboard

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.Size
import androidx.annotation.ColorRes
import androidx.core.content.res.ResourcesCompat
import com.dorvolio.chessboard.Board
import com.dorvolio.chesscoach.ArrowColor
import com.dorvolio.chesscoach.R
import com.dorvolio.chesscoach.board.theme.ChessBoardTheme
import com.dorvolio.chesscoach.board.view.painters.CBPainter
import javax.inject.Provider
import kotlin.math.PI
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin

class HintArrowsPainter(
    private val resources: Resources,
    private val hintArrowsProvider: Provider<@JvmSuppressWildcards BoardArrows>
) : CBPainter {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        // DST_ATOP keeps already drawn pixels where arrows overlap
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_ATOP)
    }
    private val bitmapPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    // Bitmap reused between frames while the canvas size stays the same
    private var cachedBitmap: Bitmap? = null
    /**
     * Size the cached bitmap was created for; onDraw also compares it to the canvas to decide
     * whether to render the last arrow list again.
     */
    private var cachedSize: Size? = null
    /**
     * False when the last rendered list was empty, so onDraw can skip copying a fully transparent
     * bitmap.
     */
    private var cachedBitmapHasArrows: Boolean = false
    /**
     * Most recent non-null arrow list, kept so it can be rendered again after a canvas size
     * change.
     */
    private var lastBoardArrows: List<ArrowOnBoard>? = null

    /**
     * Returns the cached bitmap when its recorded size matches the canvas. Otherwise it creates a
     * new ARGB_8888 bitmap at canvas size, recycles the old one and records the new size.
     */
    private fun getBitmap(canvas: Canvas): Bitmap {
        var bitmap: Bitmap? = cachedBitmap
        if (bitmap != null) {
            val bitmapSize: Size? = cachedSize
            val canvasSize = Size(canvas.width, canvas.height)
            if (bitmapSize != canvasSize) {
                bitmap = null
            }
            if (bitmap != null) {
                return bitmap
            }
        }
        val newBitmap: Bitmap = Bitmap.createBitmap(canvas.width, canvas.height, Bitmap.Config.ARGB_8888)
        cachedBitmap?.recycle()
        cachedBitmap = newBitmap
        cachedSize = Size(canvas.width, canvas.height)
        return newBitmap
    }

    /**
     * The receiver picks the path: null draws a straight line, HORIZONTAL runs along the start's
     * row to the target column and then along that column, and VERTICAL does the reverse. At
     * squareSize 100, the tip stops 10px short of the target center along the last leg. The tail
     * starts 20px from the source center along the first leg. The head wings are 20px long, at
     * ±150° from the last leg's direction.
     */
    private fun LShapeType?.renderArrow(arrow: ArrowOnBoard, squareSize: Float, canvas: Canvas)
    {
        val startPt = PointF((arrow.fromFileIdx() + 0.5f) * squareSize, (arrow.fromRankIdx() + 0.5f) * squareSize)
        val endPt = PointF((arrow.toFileIdx() + 0.5f) * squareSize, (arrow.toRankIdx() + 0.5f) * squareSize)

        // Each branch returns the direction of the last drawn leg in radians, which orients the
        // arrow head.
        val vectorAngle = when (this) {
            LShapeType.HORIZONTAL -> {
                val endPt2 = PointF(endPt.x, startPt.y)
                endPt.minus(endPt2).also {
                    val shortEndVector = endPt.minus(it.normalized().times(squareSize).times(ARROW_OFFSET_TO))
                    // Only the coordinate along the last leg changes; the corner stays fixed, so
                    // both legs still meet.
                    endPt.set(endPt.x, shortEndVector.y)
                }
                val shortStartVector = startPt.plus(endPt2.minus(startPt).normalized().times(squareSize).times(ARROW_OFFSET_FROM))
                startPt.set(shortStartVector.x, startPt.y) // Move only X coordinate
                canvas.drawLine(startPt.x, startPt.y, endPt2.x, endPt2.y, paint)
                canvas.drawLine(endPt2.x, endPt2.y, endPt.x, endPt.y, paint)
                endPt.minus(endPt2).angle()
            }
            LShapeType.VERTICAL -> {
                val endPt2 = PointF(startPt.x, endPt.y)
                endPt.minus(endPt2).also {
                    val shortEndVector = endPt.minus(it.normalized().times(squareSize).times(ARROW_OFFSET_TO))
                    endPt.set(shortEndVector.x, endPt.y)
                }
                val shortStartVector = startPt.plus(endPt2.minus(startPt).normalized().times(squareSize).times(ARROW_OFFSET_FROM))
                startPt.set(startPt.x, shortStartVector.y) // Move only Y coordinate
                canvas.drawLine(startPt.x, startPt.y, endPt2.x, endPt2.y, paint)
                canvas.drawLine(endPt2.x, endPt2.y, endPt.x, endPt.y, paint)
                endPt.minus(endPt2).angle()
            }
            // If start and end coincide, normalized gives a zero vector, so nothing is shortened
            // and the angle is atan2(0, 0) = 0.
            null -> {
                endPt.minus(startPt).also {
                    val shortEndVector = endPt.minus(it.normalized().times(squareSize).times(ARROW_OFFSET_TO))
                    endPt.set(shortEndVector.x, shortEndVector.y)
                }
                val shortStartVector = startPt.plus(endPt.minus(startPt).normalized().times(squareSize).times(ARROW_OFFSET_FROM))
                startPt.set(shortStartVector.x, shortStartVector.y)
                canvas.drawLine(startPt.x, startPt.y, endPt.x, endPt.y, paint)
                endPt.minus(startPt).angle()
            }
        }

        val arrowHeadLength = squareSize * ARROW_HEAD_WIDTH_TO_SQUARE_SIZE_RATIO
        val arrowHeadEnd1 = endPt.plus(pointFromAngle((vectorAngle + 5 * PI / 6).toDouble()).times(arrowHeadLength))
        val arrowHeadEnd2 = endPt.plus(pointFromAngle((vectorAngle - 5 * PI / 6).toDouble()).times(arrowHeadLength))
        // Draw the arrow head
        canvas.drawLine(arrowHeadEnd1.x, arrowHeadEnd1.y, endPt.x, endPt.y, paint)
        canvas.drawLine(arrowHeadEnd2.x, arrowHeadEnd2.y, endPt.x, endPt.y, paint)
        // The third line closes the head into a triangle outline.
        canvas.drawLine(arrowHeadEnd2.x, arrowHeadEnd2.y, arrowHeadEnd1.x, arrowHeadEnd1.y, paint)
    }

    @ColorRes
    private fun getColorResId(arrowColor: ArrowColor): Int {
        return when (arrowColor) {
            ArrowColor.SUCCESS -> R.color.green_arrow
            ArrowColor.BRIGHT -> R.color.yellow_arrow
            ArrowColor.DANGER -> R.color.red_arrow
            ArrowColor.REMINDER -> R.color.blue_arrow
        }
    }

    private fun renderArrow(bitmap: Bitmap, squareSize: Float, arrowOnBoard: ArrowOnBoard) {

        paint.strokeWidth = squareSize * ARROW_WIDTH_TO_SQUARE_SIZE_RATIO

        val canvas = Canvas(bitmap)
        paint.color = ResourcesCompat.getColor(resources, getColorResId(arrowOnBoard.arrow.color), null)
        // Alpha is set after color because setting a color also replaces the paint's alpha.
        paint.alpha = arrowOnBoard.alpha()

        arrowOnBoard.knightLShape().renderArrow(arrowOnBoard, squareSize, canvas)
    }

    override fun onDraw(
        context: Context,
        canvas: Canvas,
        flipBoard: Boolean,
        density: Float,
        squareSize: Float,
        board: Board?,
        theme: ChessBoardTheme,
        isBlackPawnStars: Boolean
    ) {
        // A zero-size canvas can't back a bitmap, since createBitmap rejects non-positive sizes.
        if (canvas.width <= 0 || canvas.height <= 0) return
        // A null result leaves the previous bitmap untouched unless the canvas size changed, in
        // which case the last list is rendered again. Any non-null list, even an empty
        // one, erases the bitmap and renders it again.
        val currentBoardArrows: List<ArrowOnBoard>? = hintArrowsProvider.get().arrowsIfModifiedOrNull()
            ?: lastBoardArrows.takeIf { cachedSize != Size(canvas.width, canvas.height) }
        if (currentBoardArrows != null) {
            lastBoardArrows = currentBoardArrows
            getBitmap(canvas).also {
                // Clear previous bitmap
                it.eraseColor(Color.TRANSPARENT)

                // Render new bitmap
                currentBoardArrows.forEach { arrowOnBoard ->
                    renderArrow(it, squareSize, arrowOnBoard)
                }

                // An empty list still clears the bitmap; this flag then stops the transparent
                // bitmap from being drawn.
                cachedBitmapHasArrows = !currentBoardArrows.isEmpty()
            }
        }

        // Draw the cached bitmap to the canvas, if it is not empty
        if (cachedBitmapHasArrows) {
            canvas.drawBitmap(getBitmap(canvas), 0f, 0f, bitmapPaint)
        }
    }

    private fun PointF.plus(other: PointF): PointF {
        return PointF(x + other.x, y + other.y)
    }

    private fun PointF.minus(other: PointF): PointF {
        return PointF(x - other.x, y - other.y)
    }

    private fun PointF.times(a: Float): PointF {
        return PointF(x * a, y * a)
    }

    private fun PointF.div(a: Float): PointF {
        return PointF(x / a, y / a)
    }

    /**
     * Returns a unit vector, or a zero vector when the length is zero, so no division by zero
     * happens.
     */
    private fun PointF.normalized(): PointF {
        return if (length() > 0) {
            div(length())
        } else {
            PointF(0f, 0f)
        }
    }

    private fun pointFromAngle(angle: Double) = PointF(cos(angle).toFloat(), sin(angle).toFloat())

    /**
     * Direction in radians from atan2, in the range -π..π, measured with y growing downward as on
     * the canvas.
     */
    private fun PointF.angle(): Float {
        return atan2(y.toDouble(), x.toDouble()).toFloat()
    }

    companion object {
        /**
         * Ratios of squareSize for head length, stroke width and how far the tip stops short; the
         * tail offset reuses the head ratio.
         */
        private const val ARROW_HEAD_WIDTH_TO_SQUARE_SIZE_RATIO = 0.2f
        private const val ARROW_WIDTH_TO_SQUARE_SIZE_RATIO = 0.14f
        private const val ARROW_OFFSET_TO = 0.1f
        private const val ARROW_OFFSET_FROM = ARROW_HEAD_WIDTH_TO_SQUARE_SIZE_RATIO
    }
}
