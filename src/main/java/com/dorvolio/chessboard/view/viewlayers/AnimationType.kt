/*
 * Picks one of two animation models: a spring set by stiffness and a side to skip, or an
 * interpolator with a duration.
 */
package com.dorvolio.chessboard.view.viewlayers

import android.view.animation.Interpolator
import com.dorvolio.chessboard.vm.movesinput.Side

sealed class AnimationType {
    data class Spring(val stiffness: Float, val skipAnimationsForSide: Side) : AnimationType()
    data class EasingCurve(val interpolator: Interpolator, val duration: AnimationDuration) : AnimationType()
}
