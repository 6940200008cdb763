/*
 * Shows a captured piece's drawable in an ImageView and places it inside a RelativeLayout, either
 * at once or by moving its X and Y together in a linear animation. align sets the view's size and
 * brings it to the front, then places it. The first align always places the view directly; later
 * aligns may animate. An animation starts from the last recorded origin and, when it ends, records
 * its target as the new origin. Only one animator is held at a time, and remove cancels it before
 * detaching the view.
 */
package com.dorvolio.chesscoach.chessboard

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout
import com.dorvolio.chessboard.PieceKind
import com.dorvolio.chesscoach.parallelAnimations

class CapturedPiece(
    val pieceKind: PieceKind,
    val drawable: Drawable,
    context: Context,
) {
    var view: ImageView = ImageView(context)
    var aligned: Boolean = false
    private var animator: Animator? = null

    init {
        view.setImageDrawable(drawable)
        view.scaleType = ImageView.ScaleType.CENTER_CROP
    }

    var originX: Float = 0.0f
    var originY: Float = 0.0f
    var originWidth: Int = 0
    var originHeight: Int = 0

    internal fun adjustLayout(
        x: Float,
        y: Float,
        shouldCancelPreviousAnimations: Boolean,
    ) {
        // With the cancel flag set, any animation in progress is stopped first; without it, a
        // running animation wins and this call is ignored, so the animation's own position updates
        // are not overwritten.
        if (shouldCancelPreviousAnimations) {
            animator?.cancel()
        }
        if (animator?.isRunning == true) {
            if (!shouldCancelPreviousAnimations) {
                return
            }
        }
        view.x = x
        view.y = y

        // The origin is kept separately from view.x and view.y because layoutAnimated starts each
        // move from it.
        this.originX = x
        this.originY = y
    }

    private fun layoutAnimated(
        toX: Float,
        toY: Float,
    ) {
        // The previous animator is cancelled so that two animators never drive X and Y at the same
        // time.
        animator?.cancel()
        animator = null

        val xAnimator = ObjectAnimator.ofFloat(view, View.X, originX, toX)
        val yAnimator = ObjectAnimator.ofFloat(view, View.Y, originY, toY)
        animator = parallelAnimations(xAnimator, yAnimator) {
            duration = BOARD_ANIMATION_DURATION_MS
            interpolator = LinearInterpolator()
            addListener(object : AnimatorListenerAdapter() {
                // Records the target as the origin, so a later animated move starts from where
                // this one ended.
                override fun onAnimationEnd(animator: Animator) {
                    adjustLayout(x = toX, y = toY, shouldCancelPreviousAnimations = false)
                    animator.removeListener(this)
                }
            })
        }
        animator?.start()
    }

    fun align(
        x: Float,
        y: Float,
        w: Int,
        h: Int,
        animated: Boolean,
        shouldCancelPreviousAnimations: Boolean,
    ) {
        view.bringToFront()
        view.layoutParams = RelativeLayout.LayoutParams(w, h)
        originWidth = w
        originHeight = h
        // Before the first align the origin is still 0,0, so the first placement skips animation
        // even when animated is true.
        if (!aligned) {
            aligned = true
            adjustLayout(x, y, shouldCancelPreviousAnimations = shouldCancelPreviousAnimations)
        } else {
            if (animated) {
                layoutAnimated(x, y)
            } else {
                adjustLayout(x, y, shouldCancelPreviousAnimations = shouldCancelPreviousAnimations)
            }
        }
    }

    /**
     * GONE leaves the view attached to its parent, so show can bring it back; remove detaches it.
     */
    fun hide() {
        view.visibility = View.GONE
    }

    fun remove(superView: RelativeLayout) {
        animator?.cancel()
        animator = null
        superView.removeView(view)
    }

    fun show() {
        view.visibility = View.VISIBLE
    }
}
