/*
 * Each speed preset carries a stiffness value for moving pieces; ALMOST_INSTANT is the largest.
 */
package com.dorvolio.chessboard.view.viewlayers

enum class CBAnimationSpeed(val stiffnessMove: Float) {
    FAST(10000f),
    REGULAR(2000f),
    SLOW(400f),
    ALMOST_INSTANT(1e6f)
}
