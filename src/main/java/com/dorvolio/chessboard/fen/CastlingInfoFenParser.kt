/*
 * Builds castling info from a FEN castling field and the board.
 */
package com.dorvolio.chessboard.fen

import com.dorvolio.chessboard.CastlingInfo
import com.dorvolio.chessboard.Piece

interface CastlingInfoFenParser {
    fun parseCastling(castling: String?, board: Array<Piece?>): CastlingInfo
}
