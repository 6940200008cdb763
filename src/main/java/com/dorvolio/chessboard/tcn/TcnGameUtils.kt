/*
 * Replays a TCN move string from a starting FEN and renders the resulting position history as a
 * PGN move list.
 */
package com.dorvolio.chessboard.tcn

import com.dorvolio.chessboard.fen.FenParser
import com.dorvolio.chessboard.variants.standard.StandardPosition
import com.dorvolio.chessboard.variants.standard.StandardStartingPosition
import com.dorvolio.chessboard.variants.standard.parseFenToStandardPosition
import com.dorvolio.chessboard.vm.history.StandardNotationMove
import com.dorvolio.chessboard.vm.history.toPgnMoveList

fun parseMoveList(
    startingFen: String,
    tcnMoves: String?,
    isChess960: Boolean,
): String {
    // An empty FEN falls back to the standard starting position; any other FEN is parsed with the
    // move number optional.
    var position: StandardPosition = if (startingFen.isEmpty()) {
        StandardStartingPosition.position
    } else {
        parseFenToStandardPosition(startingFen, isChess960, FenParser.FenType.OPTIONAL_MOVE_NUMBER)
    }

    // With null moves, only the starting position's own history is rendered.
    if (tcnMoves != null) {
        position = position.applyTcnMoves(tcnMoves, false)
    }

    // Each history entry is wrapped as a StandardNotationMove before PGN formatting.
    val notationMoves = position.history.map { move -> StandardNotationMove(move) }
    return notationMoves.toPgnMoveList()
}
