/*
 * Bundles a position, a raw move and a capture flag into one immutable value.
 */
package com.dorvolio.chessboard.history

import com.dorvolio.chessboard.RawMove
import com.dorvolio.chessboard.variants.Position

data class PositionAndMove<out POSITION : Position<POSITION>>(
    val position: POSITION,
    val move: RawMove,
    val capture: Boolean,
)
