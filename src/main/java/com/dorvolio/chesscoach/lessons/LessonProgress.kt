/*
 * Draws a lesson's progress as an outlined box with a filled bar and centered "points / max" text,
 * or a mastered label once points reach the maximum. setup stores the state and must run first,
 * because onDraw draws nothing while the points or the maximum is null. animatePointsTo runs
 * animatedVal from 0 to 1. During that run onDraw moves the bar from the current rectangle to the
 * target one, blends toward the mastered color when the target is the maximum, and cross-fades the
 * text at the halfway point. When the animation ends, the target becomes the current points.
 */
package com.dorvolio.chesscoach.lessons

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.ColorUtils
import com.dorvolio.chesscoach.R
import com.dorvolio.chesscoach.invalidateOnSet

class LessonProgress @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Interpolation factor read by every draw step. It rests at 1 when no animation is running and
     * is 0 at the start of one.
     */
    private var animatedVal: Float by invalidateOnSet(1f)
    /**
     * Non-null only from animatePointsTo until its animation ends; onDraw checks it to choose the
     * animated path.
     */
    private var animatingToPoints: Int? = null
    private var currentPoints: Int? = null
    private var currentMaxPoints: Int? = null
    private var currentIsLocked: Boolean? = null
    private var currentMasteredLocalizedText: String? = null

    private val progressStrokePaint = Paint().apply {
        color = ResourcesCompat.getColor(context.resources, R.color.vividAuburnColor, null)
        style = Paint.Style.STROKE
        strokeWidth = LINE_WIDTH.toPx()
        isAntiAlias = true
    }
    private val progressBarProgressPaint = Paint().apply {
        style = Paint.Style.FILL
        isAntiAlias = true
    }

    private val progressBarTextPaint = Paint().apply {
        isAntiAlias = true
        typeface = ResourcesCompat.getFont(context, R.font.arbutus_slab)
        textSize = resources.getDimension(R.dimen.text_size_small_info)
    }
    private var textBounds: Rect = Rect()
    private val progressBarColor = ResourcesCompat.getColor(context.resources, R.color.lesson_progress_bar_color, null)
    private val masteredBarColor = ResourcesCompat.getColor(context.resources, R.color.lesson_mastered_bar_color, null)

    private val rectFrom = RectF()
    private val rectTo = RectF()

    /**
     * Linear interpolation written into outRect: at animatedVal 0 the result equals inRect, and at
     * 1 it keeps outRect. Example: inRect.left 2, outRect.left 50 and animatedVal 0.5 give 2 + 48
     * * 0.5 = 26.
     */
    private fun animateFrom(outRect: RectF, inRect: RectF) {
        outRect.set(
            inRect.left + (outRect.left - inRect.left) * animatedVal,
            inRect.top + (outRect.top - inRect.top) * animatedVal,
            inRect.right + (outRect.right - inRect.right) * animatedVal,
            inRect.bottom + (outRect.bottom - inRect.bottom) * animatedVal
        )
    }

    /**
     * Only a bar that reaches the maximum blends toward the mastered color. Because animatedVal
     * rests at 1, a static full bar shows the mastered color outright.
     */
    private fun animatingBarPaintColor(forPoints: Int): Int {
        val maxPoints = currentMaxPoints
        return if (maxPoints == null || forPoints != maxPoints) {
            progressBarColor
        } else {
            ColorUtils.blendARGB(progressBarColor, masteredBarColor, animatedVal)
        }
    }

    private fun lessonProgressText(points: Int, maxPoints: Int): String {
        return if (points == maxPoints) {
            // Uses the numeric text until setup has supplied the mastered label.
            currentMasteredLocalizedText ?: "$points / $maxPoints"
        } else {
            "$points / $maxPoints"
        }
    }

    private fun lessonProgressTextColor(points: Int, maxPoints: Int): Int {
        return if (points == maxPoints) {
            ResourcesCompat.getColor(resources, R.color.paperLight, null)
        } else {
            ResourcesCompat.getColor(resources, R.color.black, null)
        }
    }

    /**
     * A full bar covers the whole view, edge to edge. A partial bar sits inside a density-scaled
     * padding, and its width scales with points / maxPoints. Example: width 100 px, density 1 and
     * 3 of 6 points give right = 96 * 0.5 + 2 = 50.
     */
    private fun setForPoints(outRect: RectF, points: Int, maxPoints: Int) {
        val fWidth = width.toFloat()
        val fHeight = height.toFloat()
        if (points == maxPoints) {
            outRect.set(0f, 0f, fWidth, fHeight)
        } else {
            val padding = PROGRESS_BAR_PADDING.toPx()
            outRect.set(padding, padding, (fWidth - 2 * padding) * (points.toFloat() / maxPoints) + padding, fHeight - padding)
        }
    }

    private fun Float.toPx() = this * context.resources.displayMetrics.density

    fun animatePointsTo(toPoints: Int, withDuration: Long) {
        // Resetting animatedVal before the animator starts makes the first frame show the current
        // points rather than the target.
        animatedVal = 0f
        animatingToPoints = toPoints
        val animator = ValueAnimator.ofFloat(0f, 1f)
        animator.duration = withDuration
        animator.addUpdateListener { animation -> animatedVal = animation.animatedValue as? Float ?: 1f }
        animator.addListener(object : Animator.AnimatorListener {

            override fun onAnimationStart(animator: Animator) {}

            override fun onAnimationRepeat(animator: Animator) {}

            override fun onAnimationEnd(animator: Animator) {
                animatedVal = 1f
                animatingToPoints = null
                // Commits the target here, while animatedVal is back at 1 and the target is
                // cleared, so later frames draw the new points statically.
                currentPoints = toPoints
            }

            override fun onAnimationCancel(animator: Animator) {}

        })
        animator.start()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val drawingPoints = currentPoints
        val drawingMaxPoints = currentMaxPoints
        if (drawingPoints == null || drawingMaxPoints == null) return

        // background rectangle
        val fWidth = width.toFloat()
        val fHeight = height.toFloat()
        // Insetting by half the stroke width keeps the whole outline inside the view bounds.
        val lineOffset = LINE_WIDTH.toPx() / 2
        canvas.drawRect(lineOffset, lineOffset, fWidth - lineOffset, fHeight - lineOffset, progressStrokePaint)

        // filling bar rectangle
        setForPoints(rectFrom, drawingPoints, drawingMaxPoints)
        if (animatingToPoints != null) {
            setForPoints(rectTo, animatingToPoints!!, drawingMaxPoints)
            progressBarProgressPaint.color = animatingBarPaintColor(forPoints = animatingToPoints!!)
        } else {
            rectTo.set(rectFrom)
            progressBarProgressPaint.color = animatingBarPaintColor(forPoints = drawingPoints)
        }
        // Moves rectTo toward rectFrom by (1 - animatedVal), so the bar grows from the current
        // rectangle to the target. With no target both rectangles are equal and nothing moves.
        animateFrom(rectTo, rectFrom)
        canvas.drawRect(rectTo, progressBarProgressPaint)

        // text
        val text = when {
            animatingToPoints != null -> {
                // The label switches to the target text only past the halfway point, which matches
                // the alpha fade below.
                if (animatedVal > 0.5) {
                    lessonProgressText(points = animatingToPoints!!, maxPoints = drawingMaxPoints)
                } else {
                    lessonProgressText(points = drawingPoints, maxPoints = drawingMaxPoints)
                }
            }
            else -> lessonProgressText(points = drawingPoints, maxPoints = drawingMaxPoints)
        }
        progressBarTextPaint.color = lessonProgressTextColor(points = drawingPoints, maxPoints = drawingMaxPoints)
        progressBarTextPaint.alpha = 0xff

        // The first half fades the old text out, and the second half fades the new text in with
        // the target's color. Example: animatedVal 0.25 gives alpha 255 * 0.5 = 127, and 0.75 also
        // gives 127.
        if (animatingToPoints != null) {
            if (animatedVal < 0.5) {
                progressBarTextPaint.alpha = (0xff * (1 - animatedVal * 2)).toInt()
            } else {
                progressBarTextPaint.color = lessonProgressTextColor(
                    points = animatingToPoints!!,
                    maxPoints = drawingMaxPoints
                )
                progressBarTextPaint.alpha = (0xff * ((animatedVal * 2) - 1)).toInt()
            }
        }

        progressBarTextPaint.getTextBounds(text, 0, text.length, textBounds)
        // Centers the text horizontally by its width and puts the baseline half the text height
        // below the middle.
        canvas.drawText(
            text,
            fWidth / 2 - textBounds.width() / 2,
            fHeight / 2 + textBounds.height() / 2,
            progressBarTextPaint
        )
    }

    fun setup(points: Int, maxPoints: Int, locked: Boolean, masteredLocalizedText: String) {
        currentPoints = points
        currentMaxPoints = maxPoints
        currentIsLocked = locked
        currentMasteredLocalizedText = masteredLocalizedText
        // A locked lesson, or one with no points to earn, gets GONE and shows no bar.
        this.visibility = if (lessonProgressVisible(maxPoints, locked)) VISIBLE else GONE
        invalidate()
    }

    private fun lessonProgressVisible(maxPoints: Int, locked: Boolean) = maxPoints > 0 && !locked

    companion object {
        private const val LINE_WIDTH = 1f
        private const val PROGRESS_BAR_PADDING = 2f
    }
}
