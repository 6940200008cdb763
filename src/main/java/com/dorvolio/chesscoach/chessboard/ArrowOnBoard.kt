/*
 * Fades one board arrow in when it is created and out when it is dismissed, keeping the current
 * alpha for the painter to read through alpha(). Every animation frame stores the alpha and calls
 * onAnimationUpdate so the owner can redraw. dismiss swaps the running animator for a reverse one
 * and reports completion through its callback. View-space coordinates come from the arrow's
 * squares, adjusted for the flip flag given at construction.
 */
package com.dorvolio.chesscoach.chessboard

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.animation.AccelerateDecelerateInterpolator
import com.dorvolio.chesscoach.Arrow
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.abs

class ArrowOnBoard(
    private val isBoardFlipped: Boolean,
    val arrow: Arrow,
    val onAnimationUpdate: () -> Unit
) {

    companion object {
        const val ANIMATION_DURATION = 1000L
        const val MAX_ALPHA = 178
    }

    private var currentAlpha: Int = 0
    private var animator: ValueAnimator
    private val dismissing = AtomicBoolean(false)

    /**
     * Forward runs from 0 to MAX_ALPHA; reverse starts from whatever alpha is showing, so
     * dismissing halfway through a fade-in at 90 fades from 90 to 0 over the full duration.
     */
    private fun makeAnimator(forward: Boolean): ValueAnimator {
        return ValueAnimator.ofInt(
            if (forward) 0 else currentAlpha,
            if (forward) MAX_ALPHA else 0
        ).apply {
            duration = ANIMATION_DURATION
            interpolator =
                AccelerateDecelerateInterpolator()
            addUpdateListener {
                currentAlpha = animatedValue as Int
                onAnimationUpdate.invoke()
            }
        }
    }

    init {
        animator =
            makeAnimator(true).apply {
                start()
            }
    }

    fun alpha(): Int = currentAlpha

    fun dismiss(animated: Boolean = true, onDismissed: () -> Unit) {
        // an animated dismissal is ignored if the arrow is already being dismissed
        if (dismissing.getAndSet(true) && animated) {
            return
        }

        // Listeners are removed before cancel because cancel reports an end to them, which would
        // otherwise fire the onDismissed of an earlier reverse fade a second time.
        animator.removeAllListeners()
        animator.cancel()

        // A non-animated call still runs while a dismissal is already fading, cutting the arrow to
        // alpha 0 at once.
        if (!animated) {
            currentAlpha = 0
            onDismissed()
        } else {
            animator =
                makeAnimator(false).apply {
                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {
                        }

                        override fun onAnimationEnd(animation: Animator) {
                            onDismissed()
                        }

                        override fun onAnimationCancel(animation: Animator) {
                        }

                        override fun onAnimationRepeat(animation: Animator) {
                        }
                    })
                    start()
                }
        }
    }

    fun fromFileIdx(): Int = arrow.from.viewFileIdx(isBoardFlipped)
    fun fromRankIdx(): Int = arrow.from.viewRankIdx(isBoardFlipped)
    fun isDismissing() = dismissing.get()
    fun knightLShape(): LShapeType? {
        val fileDiff = abs(fromFileIdx() - toFileIdx())
        val rankDiff = abs(fromRankIdx() - toRankIdx())

        return if (fileDiff == 1 && rankDiff == 2) {
            LShapeType.VERTICAL
        } else if (fileDiff == 2 && rankDiff == 1) {
            LShapeType.HORIZONTAL
        } else {
            null
        }
    }

    fun toFileIdx(): Int = arrow.to.viewFileIdx(isBoardFlipped)
    fun toRankIdx(): Int = arrow.to.viewRankIdx(isBoardFlipped)

}
