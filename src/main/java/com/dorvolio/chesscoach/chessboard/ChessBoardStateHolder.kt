/*
 * Gives the current ChessBoardAdapter.ChessBoardState to anyone who needs to read it.
 */
package com.dorvolio.chesscoach.chessboard

interface ChessBoardStateHolder {

    fun getChessBoardState(): ChessBoardAdapter.ChessBoardState
}
