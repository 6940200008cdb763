/*
 * Data for an arrow from one square to another, with a knight flag.
 */
package com.dorvolio.chessboard.vm.movesinput

import com.dorvolio.chessboard.Square

data class HintArrow(
    val fromSquare: Square,
    val toSquare: Square,
    val isKnight: Boolean,
)
