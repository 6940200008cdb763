package com.dorvolio.chessboard.variants.koth

import com.dorvolio.chessboard.PositionResult
import com.dorvolio.entities.Color
import com.dorvolio.entities.GameResult

enum class KingOfTheHillGameResult(
    override val gameResult: GameResult,
) : PositionResult {
    /** The White King reached a central square, the White wins. */
    WHITE_WINS_VIA_REACHING_MIDDLE(GameResult.Unsupported(Color.WHITE)),

    /** The Black King reached a central square, the Black wins. */
    BLACK_WINS_VIA_REACHING_MIDDLE(GameResult.Unsupported(Color.BLACK)),
    ;

    companion object {
        fun reachingMiddleWinFor(color: Color): KingOfTheHillGameResult {
            // Any color other than WHITE maps to the Black win; the shown caller passes the side
            // that made the last move.
            return if (color == Color.WHITE) {
                WHITE_WINS_VIA_REACHING_MIDDLE
            } else {
                BLACK_WINS_VIA_REACHING_MIDDLE
            }
        }
    }
}
