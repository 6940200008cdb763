/*
 * Pairs a board square with an Int highlight color.
 */
package com.dorvolio.chessboard.vm.movesinput

import com.dorvolio.chessboard.Square

data class SquareToHighlightWithColor(
    val square: Square,
    val highlightColor: Int
)
