/*
 * Holds the animation used for piece moves and the one used when a drag is cancelled. default()
 * builds a spring move animation from the speed's move stiffness and passes along the side to
 * skip.
 */
package com.dorvolio.chesscoach.board.view.viewlayers

import android.view.animation.AccelerateDecelerateInterpolator
import com.dorvolio.chessboard.vm.movesinput.Side

/**
 * Container for specified animation types for board events
 */
data class StandardAnimations(
	val move: AnimationType,
	val dragCancel: AnimationType,
) {

    companion object {
        /**
         * One instance is shared by every default() result, so all defaults reuse the same
         * interpolator.
         */
        private val defaultDragCancel = AnimationType.EasingCurve(
			interpolator = AccelerateDecelerateInterpolator(),
			duration = AnimationDuration.PositionBased
		)
        fun default(speed: CBAnimationSpeed, skipAnimationsForSide: Side = Side.NONE) = StandardAnimations(
            move = AnimationType.Spring(speed.stiffnessMove, skipAnimationsForSide),
            dragCancel = defaultDragCancel,
        )
    }
}
