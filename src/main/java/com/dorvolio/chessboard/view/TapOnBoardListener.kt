/*
 * Single-method callback notified of a tap on the board.
 */
package com.dorvolio.chessboard.view

fun interface TapOnBoardListener {
    fun onTapBoard()
}
