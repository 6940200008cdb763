/*
 * Moves a view to a target point with two spring animations, one on X and one on Y, which share a
 * stiffness. Each spring gets an end listener that removes itself when it fires. Whichever spring
 * stops last runs the single stored completion action, so the action runs only after both axes
 * have stopped.
 */
package com.dorvolio.chessboard.v2

import android.view.View
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.DynamicAnimation.OnAnimationEndListener
import androidx.dynamicanimation.animation.SpringAnimation

internal class SpringViewPositionAnimator(view: View) {

    private val springX: SpringAnimation
    private val springY: SpringAnimation

    /**
     * Only the latest action is kept: calling animate mid-flight replaces it, and the earlier
     * action never runs.
     */
    private var onAnimationEndAction: () -> Unit = {}
    private val animateMoveSpringListenerX = object : OnAnimationEndListener {
        override fun onAnimationEnd(
            animation: DynamicAnimation<*>?,
            canceled: Boolean,
            value: Float,
            velocity: Float
        ) {
            springX.removeEndListener(this)
            // If Y is still moving, X's end does nothing, and Y's listener runs the action later.
            if (!springY.isRunning) {
                onAnimationEndAction()
            }
        }
    }
    private val animateMoveSpringListenerY = object : OnAnimationEndListener {
        override fun onAnimationEnd(
            animation: DynamicAnimation<*>?,
            canceled: Boolean,
            value: Float,
            velocity: Float
        ) {
            springY.removeEndListener(this)
            if (!springX.isRunning) {
                onAnimationEndAction()
            }
        }
    }

    init {
        // MIN_VISIBLE_CHANGE_PIXELS sets the end threshold to suit properties measured in pixels.
        springX = SpringAnimation(view, DynamicAnimation.X)
            .setMinimumVisibleChange(DynamicAnimation.MIN_VISIBLE_CHANGE_PIXELS)
        springY = SpringAnimation(view, DynamicAnimation.Y)
            .setMinimumVisibleChange(DynamicAnimation.MIN_VISIBLE_CHANGE_PIXELS)
    }

    fun animate(
        toX: Float,
        toY: Float,
        springStiffness: Float,
        onAnimationEnd: () -> Unit = {},
    ) {
        onAnimationEndAction = onAnimationEnd

        springX.spring.stiffness = springStiffness
        springY.spring.stiffness = springStiffness

        springX.animateToFinalPosition(toX)
        springY.animateToFinalPosition(toY)

        springX.addEndListener(animateMoveSpringListenerX)
        springY.addEndListener(animateMoveSpringListenerY)
    }

    fun cancel() {
        springX.cancel()
        springY.cancel()
    }

    /**
     * skipToEnd jumps both springs to their final positions, unlike cancel, which stops them where
     * they are.
     */
    fun reallyCancel() {
        springX.skipToEnd()
        springY.skipToEnd()
    }
}
