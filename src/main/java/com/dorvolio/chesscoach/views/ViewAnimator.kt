/*
 * Switches which child of a frame is visible, optionally animating the incoming and outgoing
 * children. show picks the new child and runs a show and a hide animation. Each goes through
 * start, a posted animator and finish, or through start then finish at once when no animation is
 * given. runningAnimations links each view to its playing animator, so a later switch cancels it
 * first; the cancel still ends in finish for the old run. childIndex tracks the shown child and
 * stays valid because removing children throws.
 */
package com.dorvolio.chesscoach.views

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import com.dorvolio.chesscoach.parallelAnimations
import com.dorvolio.chesscoach.views.ViewAnimationType.*

/**
 * A container that shows one child at a time. The first added child is shown, later ones
 * are hidden until they are shown with [show], which can animate the change.
 * Removing children is not supported.
 */
class ViewAnimator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    // Index of the shown child; it is -1 until the first child is added.
    private var childIndex = -1
    // Filled when an animator actually starts and cleared when it ends, so only animations that
    // are playing can be cancelled.
    private val runningAnimations = mutableMapOf<View, Animator>()

    // Sets the starting values at once, before the posted animator runs, so the view does not show
    // its end state for a frame. It returns the animator without starting it. Fades move 100 px
    // horizontally over 300 ms.
    private fun View.animationSetup(type: ViewAnimationType) = when (type) {
        FADE_LEFT_IN -> {
            alpha = 0f
            translationX = -100f
            parallelAnimations(
                ObjectAnimator.ofFloat(this, ALPHA, 0f, 1f).apply { duration = ANIMATION_DURATION },
                ObjectAnimator.ofFloat(this, TRANSLATION_X, -100f, 0f).apply { duration = ANIMATION_DURATION }
            )
        }
        FADE_RIGHT_IN -> {
            alpha = 0f
            translationX = 100f
            parallelAnimations(
                ObjectAnimator.ofFloat(this, ALPHA, 0f, 1f).apply { duration = ANIMATION_DURATION },
                ObjectAnimator.ofFloat(this, TRANSLATION_X, 100f, 0f).apply { duration = ANIMATION_DURATION }
            )
        }
        FADE_LEFT_OUT -> {
            alpha = 1f
            translationX = 0f
            parallelAnimations(
                ObjectAnimator.ofFloat(this, ALPHA, 1f, 0f).apply { duration = ANIMATION_DURATION },
                ObjectAnimator.ofFloat(this, TRANSLATION_X, 0f, -100f).apply { duration = ANIMATION_DURATION }
            )
        }
        FADE_RIGHT_OUT -> {
            alpha = 1f
            translationX = 0f
            parallelAnimations(
                ObjectAnimator.ofFloat(this, ALPHA, 1f, 0f).apply { duration = ANIMATION_DURATION },
                ObjectAnimator.ofFloat(this, TRANSLATION_X, 0f, 100f).apply { duration = ANIMATION_DURATION }
            )
        }
        // The flip rotates for 1000 ms while alpha jumps from 0 to 1 at 500 ms. This interpolator
        // reaches half its range at half time, so the switch happens at -90 degrees, when the view
        // is edge-on.
        FLIP_LEFT_IN -> {
            alpha = 0f
            rotationY = -180f
            parallelAnimations(
                ObjectAnimator.ofFloat(this, ROTATION_Y, -180f, 0f).apply {
                    duration = FLIP_ANIMATION_DURATION
                    interpolator = AccelerateDecelerateInterpolator()
                },
                ObjectAnimator.ofFloat(this, ALPHA, 0f, 1f).apply {
                    startDelay = FLIP_ANIMATION_DURATION_HALF
                    duration = 1L
                }
            )
        }
        FLIP_RIGHT_IN -> {
            alpha = 0f
            rotationY = 180f
            parallelAnimations(
                ObjectAnimator.ofFloat(this, ROTATION_Y, 180f, 0f).apply {
                    duration = FLIP_ANIMATION_DURATION
                    interpolator = AccelerateDecelerateInterpolator()
                },
                ObjectAnimator.ofFloat(this, ALPHA, 0f, 1f).apply {
                    startDelay = FLIP_ANIMATION_DURATION_HALF
                    duration = 1L
                }
            )
        }
        FLIP_LEFT_OUT -> {
            alpha = 1f
            rotationY = 0f
            parallelAnimations(
                ObjectAnimator.ofFloat(this, ROTATION_Y, 0f, 180f).apply {
                    duration = FLIP_ANIMATION_DURATION
                    interpolator = AccelerateDecelerateInterpolator()
                },
                ObjectAnimator.ofFloat(this, ALPHA, 1f, 0f).apply {
                    startDelay = FLIP_ANIMATION_DURATION_HALF
                    duration = 1L
                }
            )
        }
        FLIP_RIGHT_OUT -> {
            alpha = 1f
            rotationY = 0f
            parallelAnimations(
                ObjectAnimator.ofFloat(this, ROTATION_Y, 0f, -180f).apply {
                    duration = FLIP_ANIMATION_DURATION
                    interpolator = AccelerateDecelerateInterpolator()
                },
                ObjectAnimator.ofFloat(this, ALPHA, 1f, 0f).apply {
                    startDelay = FLIP_ANIMATION_DURATION_HALF
                    duration = 1L
                }
            )
        }
        // Waits 400 ms before fading, so the fade ends 700 ms after the start.
        FADE_IN_DELAYED -> {
            alpha = 0f
            translationX = 0f
            ObjectAnimator.ofFloat(this, ALPHA, 0f, 1f).apply {
                startDelay = FADE_SLOWER_DELAY
                duration = ANIMATION_DURATION
            }
        }
        FADE_OUT_DELAYED -> {
            alpha = 1f
            translationX = 0f
            ObjectAnimator.ofFloat(this, ALPHA, 1f, 0f).apply {
                startDelay = FADE_SLOWER_DELAY
                duration = ANIMATION_DURATION
            }
        }
        FADE_IN -> {
            alpha = 0f
            translationX = 0f
            ObjectAnimator.ofFloat(this, ALPHA, 0f, 1f).apply { duration = ANIMATION_DURATION }
        }
        FADE_OUT -> {
            alpha = 1f
            translationX = 0f
            ObjectAnimator.ofFloat(this, ALPHA, 1f, 0f).apply { duration = ANIMATION_DURATION }
        }
    }

    // Restores the resting values that every animation type starts from or ends at, so a hidden
    // view reappears normally and a cancelled animation leaves no partial offset.
    private fun View.finalize() {
        alpha = 1f
        translationX = 0f
        rotationY = 0f
    }

    // The cancel comes first: ending the old animator runs its finish, which may set GONE, and the
    // visibility set here must win over that.
    private fun start(view: View, isAppearance: Boolean) {
        runningAnimations[view]?.cancel()
        if (isAppearance) view.visibility = VISIBLE
    }

    // Hidden views end GONE, while an appearing view keeps the visibility start gave it.
    // onComplete runs last, after the view is at rest.
    internal fun finish(view: View, isAppearance: Boolean, onComplete: () -> Unit) {
        if (!isAppearance) view.visibility = GONE
        view.finalize()
        onComplete()
    }

    private fun runAnimation(
        view: View,
        type: ViewAnimationType,
        isAppearance: Boolean,
        onComplete: () -> Unit
    ) {
        start(view, isAppearance)
        // Uses a hardware layer while animating; onAnimationEnd drops it again.
        view.setLayerType(LAYER_TYPE_HARDWARE, null)
        val animation = view.animationSetup(type)
        // The listener and the start are posted to the message queue, so they run after the
        // starting values set above.
        post {
            // Tracks the running animation so that a new one on the same view can cancel it.
            animation.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animator: Animator) {
                    runningAnimations[view] = animator
                }

                override fun onAnimationEnd(animator: Animator) {
                    runningAnimations.remove(view)
                    view.setLayerType(LAYER_TYPE_NONE, null)
                    animator.removeListener(this)
                    finish(view, isAppearance, onComplete)
                }
            })
            animation.start()
        }
    }

    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams?) {
        super.addView(child, index, params)
        // A larger camera distance flattens the perspective of rotationY flips; at density 3, for
        // example, it is 48000.
        child.cameraDistance = 16000 * context.resources.displayMetrics.density

        // The first child becomes current and is reset to rest; each later child starts GONE until
        // it is shown.
        if (childCount == 1) {
            childIndex = 0
            finish(child, true, onComplete = {})
        } else {
            child.visibility = GONE
        }
    }

    // Removal is refused so that childIndex and runningAnimations never refer to a missing child.
    override fun removeAllViews() = throw IllegalArgumentException(
        "ViewAnimator does not support removeAllViews"
    )

    override fun removeView(view: View?) = throw IllegalArgumentException(
        "ViewAnimator does not support removeView"
    )

    override fun removeViewAt(index: Int) = throw IllegalArgumentException(
        "ViewAnimator does not support removeViewAt"
    )

    override fun removeViewInLayout(view: View?) = throw IllegalArgumentException(
        "ViewAnimator does not support removeViewInLayout"
    )

    override fun removeViews(start: Int, count: Int) = throw IllegalArgumentException(
        "ViewAnimator does not support removeViews"
    )

    override fun removeViewsInLayout(start: Int, count: Int) = throw IllegalArgumentException(
        "ViewAnimator does not support removeViewsInLayout"
    )

    /**
     * Shows the given child [view] and hides the child shown before.
     * Does nothing if [view] is not a child of this animator or is already shown.
     */
    fun show(view: View, transition: ViewAnimatorTransition, onComplete: () -> Unit) {
        // indexOfChild gives -1 for a view that is not a child, so both that case and the already
        // shown child are skipped.
        indexOfChild(view).takeIf { it >= 0 && it != childIndex }?.let { index ->
            // Does this ViewAnimator contain focus?
            val hadFocus = focusedChild != null
            // Current view that is being shown
            val lastView = getChildAt(childIndex)
            // The new index for the next time
            childIndex = index
            // Only the show side receives onComplete; the hide side gets an empty callback. With
            // no show animation, the view is made visible and reset at once.
            transition.showAnimation?.let { runAnimation(view, it, true, onComplete) } ?: run {
                start(view, true).also { finish(view, true, onComplete) }
            }
            transition.hideAnimation?.let {
                runAnimation(lastView, it, false, onComplete = {})
            } ?: run {
                // Without a hide animation, the old child goes GONE immediately.
                start(lastView, false).also { finish(lastView, false, onComplete = {}) }
            }
            // Focus was checked before hiding, so this container asks for focus again once the old
            // child is gone.
            if (hadFocus) requestFocus(FOCUS_FORWARD)
        }
    }

    companion object {
        private const val ANIMATION_DURATION = 300L
        private const val FLIP_ANIMATION_DURATION = 1_000L
        private const val FADE_SLOWER_DELAY = 400L
        /**
         * 500 ms, the point at which the flip animations switch alpha.
         */
        private const val FLIP_ANIMATION_DURATION_HALF = FLIP_ANIMATION_DURATION / 2L
    }
}
