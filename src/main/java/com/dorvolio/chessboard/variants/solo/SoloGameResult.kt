/*
 * Lists how a solo game ends. SOLVED carries White as its GameResult colour, while the other two
 * carry null.
 */
package com.dorvolio.chessboard.variants.solo

import com.dorvolio.chessboard.PositionResult
import com.dorvolio.entities.Color
import com.dorvolio.entities.GameResult

enum class SoloGameResult(override val gameResult: GameResult) : PositionResult {
    SOLVED(GameResult.Unsupported(Color.WHITE)),
    STARTING_KING_MISSING(GameResult.Unsupported(null)),
    NO_CAPTURE_AVAILABLE(GameResult.Unsupported(null)),
}
