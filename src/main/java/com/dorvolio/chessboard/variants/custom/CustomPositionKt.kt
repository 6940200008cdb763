/*
 * Builds a CustomPosition from a FEN string by parsing it into a StandardPosition with the parsed
 * move counter and an empty history.
 */
@file:JvmName("CustomPositionKt")

package com.dorvolio.chessboard.variants.custom

import com.dorvolio.chessboard.fen.FenParser
import com.dorvolio.chessboard.fen.toBoardState
import com.dorvolio.chessboard.variants.standard.StandardPosition

fun parseFenToCustomPosition(fen: String, fenType: FenParser.FenType = FenParser.FenType.FULL): CustomPosition {
    // Parse failures come from FenParser, and no fallback is applied here.
    val moves = FenParser().parse(fen = fen, fenType = fenType)
    return CustomPosition(
        StandardPosition(
            moveCounter = moves.moveCounter,
            boardState = moves.toBoardState(),
        )
    )
}
