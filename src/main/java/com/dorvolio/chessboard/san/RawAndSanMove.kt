/*
 * Pairs a decoded raw move with the parsed notation it came from.
 */
package com.dorvolio.chessboard.san

import com.dorvolio.chessboard.RawMove

data class RawAndSanMove(
    val rawMove: RawMove,
    val sanMove: SanMove,
)
