package com.dorvolio.chessboard

import com.dorvolio.entities.Color

/**
 * A chess piece: its color and kind. One constant for each of the twelve pieces.
 */
enum class Piece(val color: Color, val kind: PieceKind) {
    WHITE_PAWN(Color.WHITE, PieceKind.PAWN),
    WHITE_KNIGHT(Color.WHITE, PieceKind.KNIGHT),
    WHITE_BISHOP(Color.WHITE, PieceKind.BISHOP),
    WHITE_ROOK(Color.WHITE, PieceKind.ROOK),
    WHITE_QUEEN(Color.WHITE, PieceKind.QUEEN),
    WHITE_KING(Color.WHITE, PieceKind.KING),
    BLACK_PAWN(Color.BLACK, PieceKind.PAWN),
    BLACK_KNIGHT(Color.BLACK, PieceKind.KNIGHT),
    BLACK_BISHOP(Color.BLACK, PieceKind.BISHOP),
    BLACK_ROOK(Color.BLACK, PieceKind.ROOK),
    BLACK_QUEEN(Color.BLACK, PieceKind.QUEEN),
    BLACK_KING(Color.BLACK, PieceKind.KING),
    ;

    companion object {
        /**
         * The constant of the given color and kind, e.g. (WHITE, PAWN) gives WHITE_PAWN.
         */
        operator fun invoke(color: Color, kind: PieceKind): Piece =
            entries[color.ordinal * PieceKind.entries.size + kind.ordinal]
    }
}
