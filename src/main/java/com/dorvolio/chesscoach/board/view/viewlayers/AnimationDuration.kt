/*
 * Chooses an easing duration: computed from the piece's position, or fixed milliseconds.
 */
package com.dorvolio.chesscoach.board.view.viewlayers

sealed class AnimationDuration {
    object PositionBased : AnimationDuration()
    data class Fixed(val ms: Long) : AnimationDuration()
}
