/*
 * Gives each speed a spring stiffness; higher values settle faster.
 */
package com.dorvolio.chesscoach.board.view.viewlayers

enum class CBAnimationSpeed(val stiffnessMove: Float) {
    FAST(10000f),
    REGULAR(2000f),
}
