/*
 * Pairs the position produced by applying a move with whether that move captured.
 */
package com.dorvolio.chessboard.variants

data class ApplyMoveResult<out POSITION : Position<POSITION>>(
    val position: POSITION,
    val capture: Boolean,
)
