/*
 * Parses the FEN castling field into castling info using the standard castling files. It first
 * reads which of K, Q, k and q appear, then drops any right whose king or rook is not on its
 * initial square on the given board, using the checks from FenDecoder.
 */
package com.dorvolio.chessboard.fen

import com.dorvolio.chessboard.CastlingFiles
import com.dorvolio.chessboard.CastlingInfo
import com.dorvolio.chessboard.CastlingRights
import com.dorvolio.chessboard.CastlingType
import com.dorvolio.chessboard.Piece
import com.dorvolio.entities.Color

class StandardCastlingInfoFenParser : CastlingInfoFenParser {
    /**
     * Each letter is found by substring test, so order and repeats do not matter and unknown
     * characters are ignored; for example "Kq" gives white kingside and black queenside.
     */
    internal fun castlingRightsFromString(castling: String?): CastlingRights {
        // A null field or "-" means no castling rights.
        if (castling == null || castling == "-") return CastlingRights()

        val castleMoves = buildSet {
            if (FEN_WHITE_KING in castling) add(Color.WHITE to CastlingType.KINGSIDE)
            if (FEN_WHITE_QUEEN in castling) add(Color.WHITE to CastlingType.QUEENSIDE)
            if (FEN_BLACK_KING in castling) add(Color.BLACK to CastlingType.KINGSIDE)
            if (FEN_BLACK_QUEEN in castling) add(Color.BLACK to CastlingType.QUEENSIDE)
        }

        return CastlingRights(castleMoves)
    }

    override fun parseCastling(castling: String?, board: Array<Piece?>): CastlingInfo {
        val castlingRights = castlingRightsFromString(castling)
        // With no rights there is nothing to check against the board, so the board is not read.
        if (castlingRights.isEmpty) return CastlingInfo(
            castlingFiles = CastlingFiles.Standard,
            castlingRights = castlingRights,
        )

        // Keep only the rights whose king and rook still stand on their initial squares
        return CastlingInfo(
            castlingFiles = CastlingFiles.Standard,
            castlingRights = castlingRights.filter { (color, castlingType) ->
                board.kingNotMoved(color)
                        && board.rookNotMoved(color, castlingType)
            }
        )
    }
}
