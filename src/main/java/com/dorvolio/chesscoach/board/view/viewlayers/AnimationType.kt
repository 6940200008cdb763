/*
 * Lists the two ways a board animation can run: a timed easing curve, or a spring with a stiffness
 * and a side to skip.
 */
package com.dorvolio.chesscoach.board.view.viewlayers

import android.view.animation.Interpolator
import com.dorvolio.chessboard.vm.movesinput.Side

sealed class AnimationType {
    data class EasingCurve(val interpolator: Interpolator, val duration: AnimationDuration) : AnimationType()
    data class Spring(val stiffness: Float, val skipAnimationsForSide: Side) : AnimationType()
}
