/*
 * Records a queued premove's gesture, its expected move, and the position before it.
 */
package com.dorvolio.chessboard.v2

import com.dorvolio.chessboard.RawMove
import com.dorvolio.chessboard.variants.Position

data class ScheduledPremove(
    val moveGesture: MoveGesture,
    val expectedRawMove: RawMove,
    val positionBeforePremove: Position<*>
)
