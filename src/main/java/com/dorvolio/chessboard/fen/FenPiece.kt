/*
 * Maps each of the twelve FEN piece letters to its piece, lowercase for black and uppercase for
 * white. Two lookup maps built once in the companion give the mapping in both directions.
 */
package com.dorvolio.chessboard.fen

import com.dorvolio.chessboard.Piece
import com.dorvolio.chessboard.PieceKind
import com.dorvolio.entities.Color

enum class FenPiece(val representation: Char, val piece: Piece) {

    r('r', Piece(Color.BLACK, PieceKind.ROOK)),
    n('n', Piece(Color.BLACK, PieceKind.KNIGHT)),
    b('b', Piece(Color.BLACK, PieceKind.BISHOP)),
    q('q', Piece(Color.BLACK, PieceKind.QUEEN)),
    k('k', Piece(Color.BLACK, PieceKind.KING)),
    p('p', Piece(Color.BLACK, PieceKind.PAWN)),

    R('R', Piece(Color.WHITE, PieceKind.ROOK)),
    N('N', Piece(Color.WHITE, PieceKind.KNIGHT)),
    B('B', Piece(Color.WHITE, PieceKind.BISHOP)),
    Q('Q', Piece(Color.WHITE, PieceKind.QUEEN)),
    K('K', Piece(Color.WHITE, PieceKind.KING)),
    P('P', Piece(Color.WHITE, PieceKind.PAWN)),
    ;

    companion object {
        private val representationPieceMap = values().associate { it.representation to it.piece }
        private val pieceRepresentationMap = values().associate { it.piece to it.representation }

        /**
         * Returns null for any character that is not one of the twelve letters, such as a digit or
         * '/'.
         */
        fun toPiece(representation: Char): Piece? = representationPieceMap[representation]
        /**
         * A piece absent from the map yields '1', the FEN symbol for one empty square.
         */
        fun toFen(piece: Piece): Char = pieceRepresentationMap.getOrElse(piece) { '1' }
    }
}
