/*
 * Maps each standard-chess ending to its general GameResult so it can be reported as a
 * PositionResult; checkmateWinFor picks the checkmate entry from the winning color.
 */
package com.dorvolio.chessboard.variants.standard

import com.dorvolio.chessboard.PositionResult
import com.dorvolio.entities.Color
import com.dorvolio.entities.GameResult

public enum class StandardGameResult(override val gameResult: GameResult) : PositionResult {
    WHITE_WINS_CHECKMATE(GameResult.Checkmate(Color.WHITE)),
    BLACK_WINS_CHECKMATE(GameResult.Checkmate(Color.BLACK)),
    THREEFOLD_REPETITION(GameResult.Draw.Repetition),
    STALEMATE(GameResult.Draw.Stalemate),
    CHECKMATE_IMPOSSIBLE(GameResult.Draw.InsufficientMaterial),
    FIFTY_MOVE_RULE(GameResult.Draw.FiftyMoves);

    public companion object {
        /**
         * Any color other than WHITE yields the black-win entry.
         */
        public fun checkmateWinFor(color: Color): StandardGameResult =
            if (color == Color.WHITE) WHITE_WINS_CHECKMATE
            else BLACK_WINS_CHECKMATE
    }
}
