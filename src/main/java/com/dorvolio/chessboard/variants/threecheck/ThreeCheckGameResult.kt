/*
 * Maps a three-check win for either color to a position result whose game result is
 * GameResult.Unsupported, carrying the winning color.
 */
package com.dorvolio.chessboard.variants.threecheck

import com.dorvolio.chessboard.PositionResult
import com.dorvolio.entities.Color
import com.dorvolio.entities.GameResult

enum class ThreeCheckGameResult(override val gameResult: GameResult) : PositionResult {

    WHITE_WINS_VIA_THREE_CHECK(GameResult.Unsupported(Color.WHITE)),
    BLACK_WINS_VIA_THREE_CHECK(GameResult.Unsupported(Color.BLACK));

    companion object {

        /**
         * Any color other than WHITE maps to the black win.
         */
        fun threeCheckWinFor(color: Color): ThreeCheckGameResult {
            return if (color == Color.WHITE) {
                WHITE_WINS_VIA_THREE_CHECK
            } else {
                BLACK_WINS_VIA_THREE_CHECK
            }
        }
    }
}
