/*
 * Draws the feedback for an entered move on the board canvas. On each draw it reads a move and a
 * feedback type from the injected provider, fills the move's squares with a color for that
 * feedback, and places a small icon at the move's destination. Correct, incorrect and retry
 * feedback use paints built once at construction. Analysis feedback brings its own color and
 * drawable and gets a new paint on every draw. NONE, MOVE and CAPTURE draw nothing.
 */
package com.dorvolio.chessboard.view.painters.canvaslayers

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable

import com.dorvolio.chessboard.Board
import com.dorvolio.chessboard.Square
import com.dorvolio.chessboard.di.CBThemeProvider
import com.dorvolio.chessboard.themes.CBResources
import com.dorvolio.chessboard.vm.CBPainter
import com.dorvolio.chessboard.vm.movesinput.MoveFeedback
import com.dorvolio.entities.FeedbackType

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Retention
import kotlin.annotation.Target

import javax.inject.Provider

@Suppress("LongParameterList")
internal class CBViewMoveFeedbackPainter(
    @MoveFeedbackAnnotation
    private val moveFeedback: Provider<MoveFeedback>,
    @CorrectColor correctColor: Int,
    @IncorrectColor incorrectColor: Int,
    @CBViewHighlightsPainter.HighlightColor tryAgainColor: Int,
    @CorrectDrawable correctDrawable: Drawable,
    @IncorrectDrawable incorrectDrawable: Drawable,
    @TryAgainDrawable tryAgainDrawable: Drawable,
) : CBPainter {

    /**
     * Colors and drawables come from the resources, except the retry color, which is the current
     * theme's highlight color at the moment this constructor runs.
     */
    constructor(
        resources: CBResources,
        moveFeedback: Provider<MoveFeedback>,
    ) : this(
        moveFeedback = moveFeedback,
        correctColor = resources.correctMoveColor,
        incorrectColor = resources.incorrectMoveColor,
        tryAgainColor = CBThemeProvider.get().highlightColor,
        correctDrawable = resources.correctMoveDrawable,
        incorrectDrawable = resources.incorrectMoveDrawable,
        tryAgainDrawable = resources.tryAgainDrawable,
    )

    private val highlightCorrectPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = correctColor
    }
    private val highlightIncorrectPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = incorrectColor
    }
    private val highlightTryAgainPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = tryAgainColor
    }
    /**
     * Each pair holds the square fill and the mark icon, which onDraw destructures together.
     */
    private val correctPaintAndDrawable = highlightCorrectPaint to correctDrawable
    private val incorrectPaintAndDrawable = highlightIncorrectPaint to incorrectDrawable
    private val tryAgainPaintAndDrawable = highlightTryAgainPaint to tryAgainDrawable

    override fun onDraw(
        canvas: Canvas,
        isFlipped: Boolean,
        parentWidth: Float,
        squareSize: Float,
        squareBorderWidth: Int,
        board: Board,
    ) {
        // Nothing is drawn when the provider has no feedback or the feedback carries no move.
        val (move, feedback) = moveFeedback.get() ?: return
        move ?: return

        val (paint, icon) = when (feedback) {
            FeedbackType.NONE -> return
            FeedbackType.CORRECT -> correctPaintAndDrawable
            FeedbackType.INCORRECT -> incorrectPaintAndDrawable
            FeedbackType.RETRY -> tryAgainPaintAndDrawable
            is FeedbackType.ANALYSIS -> {
                val color = feedback.classificationColor
                // The cast throws if the analysis drawable is not an Android Drawable.
                val icon = feedback.drawable as Drawable
                getColorAndIcon(color, icon)
            }
            FeedbackType.MOVE -> return
            FeedbackType.CAPTURE -> return
        }
        paint?.let { p ->
            val highlightedSquares = move.getHighlightedSquares()
            highlightedSquares.forEach { square ->
                CBSquareHighlightPainter.drawHighlight(
                    canvas = canvas,
                    squareSize = squareSize,
                    square = square,
                    isFlipped = isFlipped,
                    paint = p,
                )
            }
        }

        // The icon goes on the destination, which for castling is the king's target square.
        drawMark(
            canvas = canvas,
            squareSize = squareSize,
            square = move.getToSquare(),
            isFlipped = isFlipped,
            drawable = icon,
        )
    }

    private fun getColorAndIcon(colorInt: Int, drawable: Drawable): Pair<Paint, Drawable> {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            color = colorInt
        }
        return paint to drawable
    }

    companion object {

        /**
         * Bounds the drawable to a half-square box placed by view row and column; the last column
         * shifts it left and the first row shifts it down.
         */
        fun drawMark(
            canvas: Canvas,
            squareSize: Float,
            square: Square,
            isFlipped: Boolean,
            drawable: Drawable,
        ) {
            val fileIdx = square.viewFileIdx(isFlipped)
            val rankIdx = square.viewRankIdx(isFlipped)
            // For an 80-pixel square, half is 40, bigOffset is 56 and smallOffset is 16.
            val halfSize = squareSize.half()
            // At 80 pixels, file index 3 gives left 3*80+56 = 296 and right 336, crossing into the
            // next column at 320. File index 7 gives left 560-16 = 544 and right 584.
            val xOffset = when (fileIdx) {
                // 7 -> small offset
                7 -> -squareSize.smallOffset()
                else -> squareSize.bigOffset()
            }
            // Rank index 0 gives top 56 and bottom 96. Rank index 2 gives top 160-16 = 144, so the
            // box straddles the row boundary at 160.
            val yOffset = when (rankIdx) {
                // 0 -> big offset
                0 -> squareSize.bigOffset()
                // 7,6,5,4,3,2,1 -> small offset
                else -> -squareSize.smallOffset()
            }

            val left = fileIdx * squareSize + xOffset
            val top = rankIdx * squareSize + yOffset

            // Converting to Int drops fractions, so the box can be a pixel off from halfSize.
            val leftInt = left.toInt()
            val topInt = top.toInt()
            val rightInt = (left + halfSize).toInt()
            val bottomInt = (top + halfSize).toInt()
            drawable.setBounds(leftInt, topInt, rightInt, bottomInt)
            drawable.draw(canvas)
        }
    }

    /**
     * These runtime-retained marker annotations tag the primary constructor's parameters, so
     * values of the same type, such as several Ints or Drawables, can be told apart when supplied.
     */
    @Retention(AnnotationRetention.RUNTIME)
    @Target(
        AnnotationTarget.FUNCTION,
        AnnotationTarget.VALUE_PARAMETER,
    )
    annotation class MoveFeedbackAnnotation

    @Retention(AnnotationRetention.RUNTIME)
    @Target(
        AnnotationTarget.FUNCTION,
        AnnotationTarget.VALUE_PARAMETER,
    )
    annotation class CorrectColor

    @Retention(AnnotationRetention.RUNTIME)
    @Target(
        AnnotationTarget.FUNCTION,
        AnnotationTarget.VALUE_PARAMETER,
    )
    annotation class IncorrectColor

    @Retention(AnnotationRetention.RUNTIME)
    @Target(
        AnnotationTarget.FUNCTION,
        AnnotationTarget.VALUE_PARAMETER,
    )
    annotation class CorrectDrawable

    @Retention(AnnotationRetention.RUNTIME)
    @Target(
        AnnotationTarget.FUNCTION,
        AnnotationTarget.VALUE_PARAMETER,
    )
    annotation class IncorrectDrawable

    @Retention(AnnotationRetention.RUNTIME)
    @Target(
        AnnotationTarget.FUNCTION,
        AnnotationTarget.VALUE_PARAMETER,
    )
    annotation class TryAgainDrawable
}
