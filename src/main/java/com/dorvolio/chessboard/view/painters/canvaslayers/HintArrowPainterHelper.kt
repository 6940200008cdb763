/*
 * Draws hint arrows between two board squares onto a Canvas as filled Paths. Both draw functions
 * turn the squares into view indices (honouring flipBoard) and build each shape in a local frame
 * along +x, with length taken from the distance between square centres. rotateAndTranslate then
 * aims that frame from the start centre to the end centre. For knight hints a straight first leg
 * is drawn to the corner square, and the headed arrow then runs from that corner. The object keeps
 * one Matrix and one Path that every call resets and overwrites.
 */
package com.dorvolio.chessboard.view.painters.canvaslayers

import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path

import com.dorvolio.chessboard.vm.movesinput.HintArrow

import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.hypot

object HintArrowPainterHelper {

    /**
     * rotateAndTranslate returns this same instance, so its result must be used by Path.transform
     * before the next call changes it.
     */
    private val matrix = Matrix()
    private val path = Path()

    // Rotates toward (x2, y2) and moves the origin to (x1, y1)
    private fun rotateAndTranslate(y2: Float, y1: Float, x2: Float, x1: Float): Matrix {
        val deltaX = (x2 - x1).toDouble()
        val deltaY = (y2 - y1).toDouble()
        // atan2 gives radians in -π..π, but Matrix.postRotate takes degrees; for example, (0,0) to
        // (0,10) gives π/2, which is 90°, pointing down in canvas coordinates.
        val angleInDegrees: Double = atan2(deltaY, deltaX) * 180 / PI

        matrix.reset()
        // The rotation comes before the translation, so the shape turns about its own origin and
        // is then moved to (x1, y1); the other order would swing the translated shape around the
        // canvas origin.
        matrix.postRotate(angleInDegrees.toFloat())
        matrix.postTranslate(x1, y1)

        return matrix
    }

    /**
     * With squareSize 80: a ≈ 29.1 (head length), d = 40 (offset to a square centre), c = 20 (head
     * half-width), e = 10, f = 8.5 (shaft half-width).
     */
    fun HintArrow.draw(
        canvas: Canvas,
        flipBoard: Boolean,
        squareSize: Float,
        paint: Paint,
    ) {
        val a = squareSize / 2.75f
        val d = squareSize / 2f
        val c = squareSize / 4f
        val e = squareSize / 8f

        var fromSquareViewFileIdx = fromSquare.viewFileIdx(flipBoard)
        var fromSquareViewRankIdx = fromSquare.viewRankIdx(flipBoard)
        val toSquareViewFileIdx = toSquare.viewFileIdx(flipBoard)
        val toSquareViewRankIdx = toSquare.viewRankIdx(flipBoard)
        val f = e * .85f

        // A knight move spans 1 on one axis and 2 on the other. The corner square keeps the
        // from-square's index on the 1-step axis and takes the to-square's index on the 2-step
        // axis. For example, (1,7) to (2,5) gives dr = 2, so the corner is (1,5).
        if (isKnight) {
            val dr = fromSquareViewRankIdx - toSquareViewRankIdx
            val f2: Int
            val r2: Int
            if (abs(dr) == 1) {
                f2 = fromSquareViewFileIdx - (fromSquareViewFileIdx - toSquareViewFileIdx)
                r2 = fromSquareViewRankIdx
            } else {
                f2 = fromSquareViewFileIdx
                r2 = fromSquareViewRankIdx - dr
            }

            val x1 = fromSquareViewFileIdx * squareSize
            val y1 = fromSquareViewRankIdx * squareSize
            val x2 = f2 * squareSize
            val y2 = r2 * squareSize
            val xCenter1 = x1 + d
            val yCenter1 = y1 + d
            val xCenter2 = x2 + d
            val yCenter2 = y2 + d
            // With squareSize 80 the leg is 160 - 8.5 + 0.85 = 152.35 long. It reaches 0.85 into
            // the shaft that the second part starts at -f around the corner centre, so the two
            // shapes meet.
            val length = hypot((xCenter2 - xCenter1).toDouble(), (yCenter2 - yCenter1).toDouble())
                .toFloat() - f + .85f
            // The leg begins d - e (30 for squareSize 80) past the from-centre rather than at it.
            val end = d - e

            path.apply {
                reset()
                moveTo(length, 0f)
                lineTo(length, f)
                lineTo(end, f)
                lineTo(end, -f)
                lineTo(length, -f)
                close()
                transform(
                    rotateAndTranslate(yCenter2, yCenter1, xCenter2, xCenter1)
                )
            }
            canvas.drawPath(path, paint)

            // The headed arrow below now starts from the corner square instead of the from-square.
            fromSquareViewFileIdx = f2
            fromSquareViewRankIdx = r2
        }

        val x1 = fromSquareViewFileIdx * squareSize
        val y1 = fromSquareViewRankIdx * squareSize
        val x2 = toSquareViewFileIdx * squareSize
        val y2 = toSquareViewRankIdx * squareSize

        val xCenter1 = x1 + d
        val yCenter1 = y1 + d
        val xCenter2 = x2 + d
        val yCenter2 = y2 + d

        val length = hypot((xCenter2 - xCenter1).toDouble(), (yCenter2 - yCenter1).toDouble())
            .toFloat()

        // For a knight the shaft starts f behind the corner centre to cover the joint; otherwise
        // it starts a quarter square past the from-centre.
        val h = when {
            isKnight -> -f
            else -> c
        }

        val i = -f
        val j = length - a
        val k = -c * 1.0f

        // This is a seven-point outline: the tip is at (length, 0), the head base is at x = j with
        // half-width c, and the shaft runs from h to j with half-width f. For a one-square move at
        // 80, j ≈ 50.9.
        path.apply {
            reset()

            moveTo(length, 0f)
            lineTo(j, k)
            lineTo(j, i)
            lineTo(h, i)
            lineTo(h, -i)
            lineTo(j, -i)
            lineTo(j, -k)

            close()

            transform(rotateAndTranslate(yCenter2, yCenter1, xCenter2, xCenter1))
        }
        canvas.drawPath(path, paint)
    }

    /**
     * This is the same layout as draw, with a thicker shaft (g = 1.1 × squareSize/8) and a head
     * half a square long. animProgress extends the arrow past the target by up to 15% of a square.
     */
    fun HintArrow.drawAnimated(
        canvas: Canvas,
        flipBoard: Boolean,
        squareSize: Float,
        paint: Paint,
        animProgress: Float = 0f,
    ) {
        val b = squareSize / 2f
        val c = squareSize / 8f
        val e = squareSize / 4f

        var fromSquareViewFileIdx = fromSquare.viewFileIdx(flipBoard)
        var fromSquareViewRankIdx = fromSquare.viewRankIdx(flipBoard)
        val toSquareViewFileIdx = toSquare.viewFileIdx(flipBoard)
        val toSquareViewRankIdx = toSquare.viewRankIdx(flipBoard)
        val g = c * 1.1f

        if (isKnight) {
            val dr = fromSquareViewRankIdx - toSquareViewRankIdx
            val df = fromSquareViewFileIdx - toSquareViewFileIdx

            var xCenter1 = fromSquareViewFileIdx * squareSize + b
            var yCenter1 = fromSquareViewRankIdx * squareSize + b

            // Start the first leg at the edge of the from-square, in the direction of travel
            if (abs(dr) == 1 && df > 0) {
                xCenter1 -= b
            } else if (abs(dr) == 1 && df < 0) {
                xCenter1 += b
            } else if (abs(df) == 1 && dr > 0) {
                yCenter1 -= b
            } else if (abs(df) == 1 && dr < 0) {
                yCenter1 += b
            }

            // As in draw, this steps the start to the corner square on the 2-step axis.
            if (abs(dr) == 1) {
                fromSquareViewFileIdx -= df
            } else {
                fromSquareViewRankIdx -= dr
            }

            val xCenter2 = fromSquareViewFileIdx * squareSize + b
            val yCenter2 = fromSquareViewRankIdx * squareSize + b
            // Example with squareSize 80 and dr = 2: the start is moved 40 toward the target, the
            // corner is 120 away, and the length is 120 - 8.8 = 111.2.
            val length = hypot((xCenter2 - xCenter1).toDouble(), (yCenter2 - yCenter1).toDouble())
                .toFloat() - g
            path.apply {
                reset()
                moveTo(length, 0f)
                lineTo(length, g)
                lineTo(0f, g)
                lineTo(0f, -g)
                lineTo(length, -g)
                close()
                transform(
                    rotateAndTranslate(yCenter2, yCenter1, xCenter2, xCenter1)
                )
            }
            canvas.drawPath(path, paint)
        }

        var xCenter1 = fromSquareViewFileIdx * squareSize + b
        var yCenter1 = fromSquareViewRankIdx * squareSize + b
        var yCenter2 = toSquareViewRankIdx * squareSize + b
        var xCenter2 = toSquareViewFileIdx * squareSize + b

        // At progress 1 with squareSize 80 this adds 12 to the length.
        val animationDelta = animProgress * squareSize * .15f

        val length = hypot((xCenter2 - xCenter1).toDouble(), (yCenter2 - yCenter1).toDouble())
                .toFloat() + animationDelta

        // When the total length is under one square, the shaft start moves forward by
        // animationDelta along with the tip.
        val h = if (isKnight) -g else if (length < squareSize) animationDelta + b else b
        val i = -g
        val j = length - b
        val k = -e * 1.2f
        path.apply {
            reset()
            moveTo(length, 0f)
            lineTo(j, k)
            lineTo(j, i)
            lineTo(h, i)
            lineTo(h, -i)
            lineTo(j, -i)
            lineTo(j, -k)
            close()

            transform(rotateAndTranslate(yCenter2, yCenter1, xCenter2, xCenter1))
        }
        canvas.drawPath(path, paint)
    }
}
