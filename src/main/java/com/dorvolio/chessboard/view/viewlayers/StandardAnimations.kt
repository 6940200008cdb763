/*
 * Bundles the animation choices for piece moves and cancelled drags; the default pairs a spring
 * move animation, whose stiffness comes from the chosen speed, with one shared position-based
 * easing curve for drag cancel.
 */
package com.dorvolio.chessboard.view.viewlayers

import android.view.animation.AccelerateDecelerateInterpolator
import com.dorvolio.chessboard.vm.movesinput.Side

data class StandardAnimations(
    val move: AnimationType,
    val dragCancel: AnimationType,
) {
    companion object {
        val defaultDragCancel =
            AnimationType.EasingCurve(AccelerateDecelerateInterpolator(), AnimationDuration.PositionBased)

        fun default(speed: CBAnimationSpeed, skipAnimationsForSide: Side = Side.NONE) =
            StandardAnimations(
                move = AnimationType.Spring(speed.stiffnessMove, skipAnimationsForSide),
                dragCancel = defaultDragCancel
            )
    }
}
