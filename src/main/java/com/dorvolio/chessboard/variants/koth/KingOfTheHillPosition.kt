/*
 * Builds King of the Hill on top of a wrapped StandardPosition, which supplies the standard rules.
 * The only addition is the central-square win. Each move is handed to the delegate, and its new
 * standard position is wrapped again. The wrapped position carries a history one entry longer than
 * this one.
 */
package com.dorvolio.chessboard.variants.koth

import com.dorvolio.chessboard.PositionResult
import com.dorvolio.chessboard.RawMove
import com.dorvolio.chessboard.history.PositionAndMove
import com.dorvolio.chessboard.variants.ApplyMoveResult
import com.dorvolio.chessboard.variants.DelegatingPosition
import com.dorvolio.chessboard.variants.standard.StandardPosition
import com.dorvolio.entities.Color

class KingOfTheHillPosition(
    standardPosition: StandardPosition,
    override val history: List<PositionAndMove<KingOfTheHillPosition>> = emptyList(),
) : DelegatingPosition<KingOfTheHillPosition, StandardPosition>(standardPosition) {
    override fun apply(move: RawMove, asColor: Color): ApplyMoveResult<KingOfTheHillPosition> {
        val result = delegate.apply(move, asColor)
        // The new history entry pairs this pre-move position with the move and the delegate's
        // capture flag. The capture flag is also returned as-is.
        return ApplyMoveResult(
            KingOfTheHillPosition(
                standardPosition = result.position,
                history = history + PositionAndMove(this, move, result.capture)
            ),
            capture = result.capture
        )
    }

    /**
     * A result from the standard delegate takes precedence. The central-square check runs only
     * when the delegate reports none, and the value is computed once per instance, on first
     * access.
     */
    override val result: PositionResult? by lazy { delegate.result ?: isKingInMiddleGameResult() }
}
