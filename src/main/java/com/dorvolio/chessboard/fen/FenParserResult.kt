/*
 * Carries the parsed parts of a FEN string; toBoardState uses every field except moveCounter,
 * which holds the two move counters.
 */
package com.dorvolio.chessboard.fen

import com.dorvolio.chessboard.CastlingInfo
import com.dorvolio.chessboard.Piece
import com.dorvolio.chessboard.Square
import com.dorvolio.chessboard.variants.PositionMoveCounter
import com.dorvolio.entities.Color

class FenParserResult(
        val pieces: Array<Piece?>,
        val sideToMove: Color,
        val castlingInfo: CastlingInfo,
        val enPassantSquare: Square?,
        val moveCounter: PositionMoveCounter,
)
