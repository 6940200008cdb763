/*
 * Pairs a speed preset with a side to skip, which defaults to Side.NONE.
 */
package com.dorvolio.chessboard.view.viewlayers

import com.dorvolio.chessboard.vm.movesinput.Side

data class CBAnimationSpeedConfig(
    val speed: CBAnimationSpeed,
    val skipAnimationsForSide: Side = Side.NONE,
)
