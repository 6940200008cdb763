/*
 * Custom move between two squares that carries the added piece.
 */
package com.dorvolio.chessboard

data class CustomMovePieceAdded(
    override val from: Square, override val to: Square, val added: Piece
) : CustomRawMove(from, to)
