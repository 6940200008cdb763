/*
 * Single-method callback for piece and board sizes, usable as a lambda.
 */
package com.dorvolio.chessboard.v2

fun interface BoardSizeListener {
    fun onSizeChanged(
        pieceSize: Int,
        boardSize: Int,
    )
}
