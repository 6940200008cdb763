/*
 * Single-method callback receiving each changed board state.
 */
package com.dorvolio.chessboard.v2

fun interface ChessBoardStateListener {
    fun onChessBoardStateChanged(state: ChessBoardState)
}
