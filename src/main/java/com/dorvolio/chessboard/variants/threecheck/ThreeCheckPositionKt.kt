/*
 * Parses a FEN string into a three-check position that starts with an empty history.
 */
@file:JvmName("ThreeCheckPositionKt")

package com.dorvolio.chessboard.variants.threecheck

import com.dorvolio.chessboard.fen.FenParser
import com.dorvolio.chessboard.fen.toBoardState
import com.dorvolio.chessboard.variants.standard.StandardPosition

fun parseFenToThreeCheckPosition(
    fullFen: String,
    chess960: FenParser.Chess960Detection,
    fenType: FenParser.FenType = FenParser.FenType.FULL
): ThreeCheckPosition {
    // Chess960 detection and the FEN type control the parse. The move counter and board state from
    // the parse build the standard position, so no earlier checks count toward three.
    val fenResult = FenParser(chess960).parse(fullFen, fenType)
    return ThreeCheckPosition(
        standardPosition = StandardPosition(
            fenResult.moveCounter,
            fenResult.toBoardState()
        )
    )
}
