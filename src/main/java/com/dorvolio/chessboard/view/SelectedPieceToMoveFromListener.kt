/*
 * Single-method callback receiving the square selected to move from.
 */
package com.dorvolio.chessboard.view

import com.dorvolio.chessboard.Square

fun interface SelectedPieceToMoveFromListener {
    fun onSelectedPieceToMoveFrom(selectedSquareToMoveFrom: Square)
}
