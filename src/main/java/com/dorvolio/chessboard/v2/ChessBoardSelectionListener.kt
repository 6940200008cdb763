/*
 * Single-method callback told the selected square when it changes, possibly null.
 */
package com.dorvolio.chessboard.v2

fun interface ChessBoardSelectionListener {
    fun onSelectedSquareChanged(selectedSquare: SelectedSquare?)
}
