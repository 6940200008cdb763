/*
 * Pairs a board square with the piece standing on it.
 */
package com.dorvolio.chessboard

public data class SquarePiece(
    val square: Square,
    val piece: Piece
)
