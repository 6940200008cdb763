/*
 * Board with no pieces: zero occupancy mask, no occupied squares, and every square lookup returns
 * null.
 */
package com.dorvolio.chessboard

object EmptyBoard : Board {

    override val occupiedSquaresMask: ULong = 0u

    override fun occupiedSquares(): Sequence<SquarePiece> = emptySequence()

    override operator fun get(square: Square): Piece? = null

}
