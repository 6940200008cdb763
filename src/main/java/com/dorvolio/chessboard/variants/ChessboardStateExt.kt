package com.dorvolio.chessboard.variants

import com.dorvolio.chessboard.CastlingFiles
import com.dorvolio.chessboard.Piece
import com.dorvolio.entities.Color

/**
 * Yields the given color's pieces in occupiedSquares order, and is empty when that side has none.
 */
fun ChessboardState.alivePieces(color: Color): Sequence<Piece> =
    board.occupiedSquares()
        .mapNotNull { (_, piece) -> piece.takeIf { piece.color == color } }

/**
 * True if the castling files are those of Chess960
 */
val ChessboardState.isUsingChess960Castling: Boolean
    get() = castlingFiles is CastlingFiles.Chess960
