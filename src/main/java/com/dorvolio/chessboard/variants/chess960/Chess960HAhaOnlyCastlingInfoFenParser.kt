/*
 * Differs from Chess960CastlingInfoFenParser only in its fallback: strings without file letters go
 * straight to StandardCastlingInfoFenParser.parseCastling, so no rook or king files are inferred
 * from the board.
 */
package com.dorvolio.chessboard.variants.chess960

import com.dorvolio.chessboard.CastlingFiles
import com.dorvolio.chessboard.CastlingInfo
import com.dorvolio.chessboard.Piece
import com.dorvolio.chessboard.fen.CastlingInfoFenParser
import com.dorvolio.chessboard.fen.StandardCastlingInfoFenParser

/**
 * Expects to parse only QKqk, KQkq and variation of ABCDabcd
 */
class Chess960HAhaOnlyCastlingInfoFenParser : CastlingInfoFenParser {

    private val standardCastling = StandardCastlingInfoFenParser()

    override fun parseCastling(
        castling: String?,
        board: Array<Piece?>,
    ): CastlingInfo {
        if (castling == null) return CastlingInfo(CastlingFiles.Unknown)

        // Any file letter sends the whole field to the shared letter decoder.
        HAha.forEach {
            if (castling.contains(it)) return parseHAhaCastling(castling, board)
        }

        return standardCastling.parseCastling(castling, board)
    }
}
