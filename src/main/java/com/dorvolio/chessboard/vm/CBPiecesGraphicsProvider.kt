package com.dorvolio.chessboard.vm

import com.dorvolio.chessboard.Piece

/**
 * Supplies what the board draws for each piece; null when it has nothing for that piece.
 */
interface CBPiecesGraphicsProvider {
    fun get(piece: Piece): CBPieceGraphics?
}
