/*
 * Pairs a destination square chosen by the user with its underlying move.
 */
package com.dorvolio.chessboard

public data class UserMove(
    val toSquare: Square,
    val rawMove: RawMove,
)
