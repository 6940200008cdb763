package com.dorvolio.chessboard.v2

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.dorvolio.chessboard.shadow.view.invalidateOnSet
import com.dorvolio.chessboard.view.painters.canvaslayers.HintArrowPainterHelper
import com.dorvolio.chessboard.vm.movesinput.HintArrow

/**
 * Animated hint arrow layer.
 * Draws the hint arrow on its own view, so animation frames only invalidate this layer.
 */
internal class ChessBoardAnimatedHintArrowLayer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    private val animator: ValueAnimator,
) : View(context, attrs, defStyleAttr), ChessBoardLayer {

    override lateinit var chessBoardViewContext: ChessBoardViewContext

    private val updateListener = ValueAnimator.AnimatorUpdateListener {
        invalidate()
    }

    /**
     * Every change redraws this layer. Start or stop the shared animator only as the arrow appears
     * or goes.
     */
    var hintArrow: HintArrow? by invalidateOnSet(null) { _, newHintArrow ->
        if (newHintArrow == null) {
            animator.removeUpdateListener(updateListener)
            // stop animation only if there are no other listeners
            if (animator.listeners.isNullOrEmpty()) {
                animator.end()
            }
        } else {
            animator.addUpdateListener(updateListener)
            // Starting an animator that is already running would restart its animation.
            if (!animator.isRunning) {
                animator.start()
            }
        }
    }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (hintArrow != null) {
            animator.removeUpdateListener(updateListener)
            animator.addUpdateListener(updateListener)
            if (!animator.isRunning) {
                animator.start()
            }
        }
    }

    /**
     * Removes only this layer's update listener from the animator; it is added back on attach
     * while an arrow is set.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // prevent leaks
        animator.removeUpdateListener(updateListener)
    }

    /**
     * chessBoardViewContext must be set before an arrow is drawn. The animator must yield Float
     * values, or the cast throws.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        hintArrow?.let {
            with(HintArrowPainterHelper) { it.drawAnimated(
                canvas,
                chessBoardViewContext.isBoardFlipped,
                chessBoardViewContext.squareSize,
                paint,
                animator.animatedValue as Float,
            ) }
        }
    }

    /**
     * Redraws at once, so the arrow shows the new colour without waiting for the next animation
     * frame.
     */
    fun setColor(color: Int) {
        paint.color = color
        invalidate()
    }
}
