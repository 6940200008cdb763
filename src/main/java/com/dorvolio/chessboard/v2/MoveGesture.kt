/*
 * Holds the origin and destination squares of one move.
 */
package com.dorvolio.chessboard.v2

import com.dorvolio.chessboard.Square

data class MoveGesture(
    val from: Square,
    val to: Square
)
