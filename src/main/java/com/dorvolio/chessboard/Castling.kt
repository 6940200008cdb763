/*
 * Builds castle moves from a position's castling files. The king and rook start files come from
 * either the standard layout or the Chess960 files, and they are placed on the castling rank of
 * the moving color.
 */
package com.dorvolio.chessboard

import com.dorvolio.entities.Color

/**
 * The king's target file always comes from the castling type, so both layouts end on G or C; for
 * example, standard white kingside gives king E1, rook H1 and target G1.
 */
fun CastlingFiles.getCastleMove(color: Color, castlingType: CastlingType): StandardCastleMove {
    val kingInitialSquare = SquareSet.square(kingInitialFile(), color.castlingRank)
    val kingFinalSquare = SquareSet.square(castlingType.kingFinalFile, color.castlingRank)
    val rookInitialSquare = SquareSet.square(rookInitialFile(castlingType), color.castlingRank)

    return when (castlingType) {
        CastlingType.KINGSIDE -> RawMoveShortCastle(kingInitialSquare, rookInitialSquare, kingFinalSquare)
        CastlingType.QUEENSIDE -> RawMoveLongCastle(kingInitialSquare, rookInitialSquare, kingFinalSquare)
    }
}

fun CastlingFiles.kingInitialFile(): BoardFile = when (this) {
    CastlingFiles.Standard -> BoardFile.E
    is CastlingFiles.Chess960 -> kingInitialFile
    // Unknown files throw, so getCastleMove also throws for them.
    CastlingFiles.Unknown -> throw IllegalArgumentException("Cannot determine initial king file")
}

fun CastlingFiles.rookInitialFile(castlingType: CastlingType): BoardFile = when (this) {
    CastlingFiles.Standard -> when (castlingType) {
        CastlingType.KINGSIDE -> BoardFile.H
        CastlingType.QUEENSIDE -> BoardFile.A
    }
    is CastlingFiles.Chess960 -> when (castlingType) {
        CastlingType.KINGSIDE -> kingsideRookInitialFile
        CastlingType.QUEENSIDE -> queensideRookInitialFile
    }
    // Throws for the same reason as kingInitialFile.
    CastlingFiles.Unknown -> throw IllegalArgumentException("Cannot determine initial rook file")
}
