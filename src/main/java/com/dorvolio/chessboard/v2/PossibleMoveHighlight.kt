/*
 * Pairs a board square with whether the move to it is a capture.
 */
package com.dorvolio.chessboard.v2

import com.dorvolio.chessboard.Square

data class PossibleMoveHighlight(
    val square: Square,
    val isCapture: Boolean,
)
