package com.dorvolio.chesscoach.board.view

/**
 * Single-method callback for taps on the board.
 */
interface TapOnBoardListener {
    fun onTapBoard()
}
