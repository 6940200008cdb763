package com.dorvolio.chessboard.variants.standard.bitboard

import com.dorvolio.chessboard.StandardCastleMove

/**
 * Data about castling rights.
 */
internal data class CastlingData(
    /**
     * Squares that need to be empty to perform the move, whether they are attacked or not.
     */
    val emptySquaresBitboard: ULong,

    /**
     * Squares that need to be both empty **and** not under attack to perform the move.
     */
    val checkFreeSquaresBitboard: ULong,
    val castlingPiecesMask: ULong,
    val move: StandardCastleMove,
)
