/*
 * Pairs the animations for the appearing and the disappearing child; null switches that side
 * instantly.
 */
package com.dorvolio.chesscoach.views

data class ViewAnimatorTransition(
    val showAnimation: ViewAnimationType?,
    val hideAnimation: ViewAnimationType?
) {
    companion object {
        val NO_TRANSITION = ViewAnimatorTransition(null, null)
    }
}
