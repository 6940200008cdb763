/*
 * Parses a FEN, board-only by default and always in regular chess mode. It builds a SoloPosition
 * from the parsed move counter and a SoloBoardState made from the parsed pieces, with an empty
 * history.
 */
package com.dorvolio.chessboard.variants.solo

import com.dorvolio.chessboard.fen.FenParser
import com.dorvolio.chessboard.fen.FenParserResult
import com.dorvolio.chessboard.variants.solo.bitboard.SoloBoardState

fun parseFenToSoloPosition(
    fen: String,
    fenType: FenParser.FenType = FenParser.FenType.BOARD_ONLY,
): SoloPosition = FenParser(FenParser.Chess960Detection.REGULAR_CHESS).parse(fen, fenType).let {
    SoloPosition(
        moveCounter = it.moveCounter,
        boardState = it.toSoloBoardState(),
    )
}

fun FenParserResult.toSoloBoardState(): SoloBoardState = SoloBoardState.from(pieces)
