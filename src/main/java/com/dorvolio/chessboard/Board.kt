package com.dorvolio.chessboard

import ub.j_2

interface Board {

    fun occupiedSquares(): j_2
    val occupiedSquaresMask: ULong
    /**
     * Null means no piece stands on the square.
     */
    fun get(square: Square): Piece?
}
