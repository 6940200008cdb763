/*
 * Draws a filled circle over one square that grows and shrinks with a ValueAnimator passed in from
 * outside, which other views may also listen to. Setting animatedSquare adds this view's update
 * listener and starts the animator if it is idle. Clearing it removes the listener and ends the
 * animator only when animator.listeners is null or empty. Each animation frame invalidates the
 * view, and onDraw reads animatedValue to size the circle. Attaching to a window registers the
 * listener again and detaching removes it, so chessBoardViewContext must be set before the first
 * draw.
 */
package com.dorvolio.chessboard.v2

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.dorvolio.chessboard.Square
import com.dorvolio.chessboard.shadow.view.invalidateOnSet
import kotlin.math.sqrt

class ChessBoardAnimatedHintHighlightLayer(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
    private val animator: ValueAnimator
) : View(context, attrs, defStyleAttr), ChessBoardLayer {

    constructor(context: Context, animator: ValueAnimator) :
        this(context, null, 0, animator)

    constructor(context: Context, attrs: AttributeSet?, animator: ValueAnimator) :
        this(context, attrs, 0, animator)

    override lateinit var chessBoardViewContext: ChessBoardViewContext

    private val updateListener =
        ValueAnimator.AnimatorUpdateListener(::invalidateOnAnimationUpdate)

    var animatedSquare: Square? by invalidateOnSet(null) { old, new ->
        if (new == null) {
            animator.removeUpdateListener(updateListener)
            // stop animation only if there are no other listeners
            if (animator.listeners.isNullOrEmpty()) {
                animator.end()
            }
        } else {
            animator.addUpdateListener(updateListener)
            if (!animator.isRunning) {
                animator.start()
            }
        }
    }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.style = Paint.Style.FILL
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The listener is removed before it is added so that attaching again without a detach in
        // between cannot register it twice, which would invalidate twice per frame.
        if (animatedSquare != null) {
            animator.removeUpdateListener(updateListener)
            animator.addUpdateListener(updateListener)
            if (!animator.isRunning) {
                animator.start()
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Removes only this layer's listener, so a shared animator keeps redrawing other views.
        animator.removeUpdateListener(updateListener)
    }

    override fun onDraw(canvas: Canvas) {
        animatedSquare?.let { square ->
            val squareX = chessBoardViewContext.squareX(square)
            val squareY = chessBoardViewContext.squareY(square)
            val squareSize = chessBoardViewContext.squareSize
            val squareDiagonal = squareSize * sqrt(2f)

            // The cast requires an animator that produces Float values; any other value type
            // throws ClassCastException here.
            val animationProgress = animator.animatedValue as Float
            // At progress 0 the circle passes through the square's corners, and at 1 it is 20%
            // larger: a 100 px square gives a diagonal of about 141.4, so the radius runs from
            // about 70.7 to 84.9.
            val radius = squareDiagonal / 2f * (1 + 0.2f * animationProgress)

            canvas.drawCircle(
                squareX + squareSize / 2,
                squareY + squareSize / 2,
                radius,
                paint
            )
        }
    }

    fun setColor(color: Int) {
        paint.color = color
        invalidate()
    }

    /**
     * The parameter is unused; it exists only so the method reference fits AnimatorUpdateListener.
     */
    private fun invalidateOnAnimationUpdate(animator: ValueAnimator) {
        invalidate()
    }
}
