/*
 * Builds a King of the Hill position from FEN using the given Chess960 detection mode, full FEN by
 * default. The parsed result is wrapped as a standard position, and history starts empty.
 */
package com.dorvolio.chessboard.variants.koth

import com.dorvolio.chessboard.fen.FenParser
import com.dorvolio.chessboard.fen.toBoardState
import com.dorvolio.chessboard.variants.standard.StandardPosition

fun parseFenToKingOfTheHillPosition(
    fullFen: String,
    chess960: FenParser.Chess960Detection,
    fenType: FenParser.FenType = FenParser.FenType.FULL,
): KingOfTheHillPosition = FenParser(chess960).parse(fullFen, fenType).let {
    KingOfTheHillPosition(StandardPosition(it.moveCounter, it.toBoardState()))
}
