/*
 * Duration of an easing animation: fixed milliseconds, or derived from position.
 */
package com.dorvolio.chessboard.view.viewlayers

sealed class AnimationDuration {
    data class Fixed(
        val ms: Long,
    ) : AnimationDuration()

    object PositionBased : AnimationDuration()
}
