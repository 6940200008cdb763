package com.dorvolio.chessboard.variants.solo.bitboard

/**
 * A set of squares, one bit per square (A1 = bit 0), as in the standard bitboard package.
 */
typealias BitBoard = ULong
