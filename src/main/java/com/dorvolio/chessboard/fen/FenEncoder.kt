/*
 * Builds FEN text from a position: board, side to move and castling, optionally followed by the en
 * passant field, with the two move counters produced separately.
 */
package com.dorvolio.chessboard.fen

import com.dorvolio.chessboard.variants.Position
import com.dorvolio.chessboard.variants.PositionMoveCounter
import com.dorvolio.chessboard.variants.standard.bitboard.boardFen
import com.dorvolio.chessboard.variants.standard.bitboard.castlingFen
import com.dorvolio.chessboard.variants.standard.bitboard.enPassantFen
import com.dorvolio.entities.Color

fun Color.fen(): String = if (this == Color.WHITE) FEN_WHITE_TO_MOVE else FEN_BLACK_TO_MOVE

fun PositionMoveCounter.partialFen(): String {
    return "$halfMoveClock $fullMoveNumber"
}

/**
 * Gives the first four FEN fields, leaving out the half-move clock and full-move number.
 */
fun Position<*>.bookFen(): String {
    return standardBaseFen() + ' ' + enPassantFen()
}


fun Position<*>.standardBaseFen(): String {
    return boardFen()
        .plus(' ').plus(sideToMove.fen())
        .plus(' ').plus(castlingFen())
}
