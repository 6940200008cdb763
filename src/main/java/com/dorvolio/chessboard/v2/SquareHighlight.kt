/*
 * Pairs a square with the highlight type used to color it.
 */
package com.dorvolio.chessboard.v2

import com.dorvolio.chessboard.Square

data class SquareHighlight(
    val square: Square,
    val type: HighlightType,
)
