/*
 * Builds StandardPosition values from FEN or TCN text. A FEN is parsed into a move counter and
 * board state, giving a position with empty history and the default result checks. TCN moves are
 * replayed onto the cached starting position, so the resulting history records them. The Boolean
 * overload only maps its flag onto a detection mode.
 */
@file:JvmName("StandardPositionKt")

package com.dorvolio.chessboard.variants.standard

import com.dorvolio.chessboard.fen.FenParser
import com.dorvolio.chessboard.fen.toBoardState
import com.dorvolio.chessboard.tcn.applyTcnMoves

/** Parses a FEN string of the given [fenType] into a [StandardPosition]. */
public fun parseFenToStandardPosition(
    fen: String,
    chess960Detection: FenParser.Chess960Detection,
    fenType: FenParser.FenType = FenParser.FenType.FULL,
): StandardPosition {
    // A new parser is created for each call, using the given detection mode.
    val fenParserResult = FenParser(chess960Detection).parse(fen, fenType)
    return StandardPosition(
        moveCounter = fenParserResult.moveCounter,
        boardState = fenParserResult.toBoardState(),
    )
}

/** Parses a TCN-encoded move sequence starting from the standard starting position. */
public fun parseTcnToStandardPosition(tcnGame: String): StandardPosition =
    StandardStartingPosition.position.applyTcnMoves(tcnGame)

/**
 * A value of true selects CHESS_960 and false selects REGULAR_CHESS, so only these two detection
 * modes can be reached through this overload.
 */
public fun parseFenToStandardPosition(
    fen: String,
    chess960: Boolean,
    fenType: FenParser.FenType = FenParser.FenType.FULL,
): StandardPosition = parseFenToStandardPosition(
    fen,
    if (chess960) FenParser.Chess960Detection.CHESS_960 else FenParser.Chess960Detection.REGULAR_CHESS,
    fenType,
)
