/*
 * Board queries: occupied squares, an occupancy mask, and per-square piece lookup.
 */
package com.dorvolio.chessboard

interface Board {

    fun occupiedSquares(): Sequence<SquarePiece>
    val occupiedSquaresMask: ULong
    operator fun get(square: Square): Piece?
}
