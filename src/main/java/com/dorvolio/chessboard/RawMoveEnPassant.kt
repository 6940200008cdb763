/*
 * Standard-variant en passant move, described only by its from and to squares.
 */
package com.dorvolio.chessboard

data class RawMoveEnPassant(override val from: Square, override val to: Square): StandardPossiblyCaptureMove(from, to)
