/*
 * Wraps a standard position and adds three-check rules on top. Each move is played by the wrapped
 * position, and the new wrapper receives a history extended by the old position and the move. The
 * result is computed lazily from that history.
 */
package com.dorvolio.chessboard.variants.threecheck

import com.dorvolio.chessboard.PositionResult
import com.dorvolio.chessboard.RawMove
import com.dorvolio.chessboard.history.PositionAndMove
import com.dorvolio.chessboard.variants.ApplyMoveResult
import com.dorvolio.chessboard.variants.DelegatingPosition
import com.dorvolio.chessboard.variants.standard.StandardPosition
import com.dorvolio.entities.Color

class ThreeCheckPosition(
    standardPosition: StandardPosition,
    override val history: List<PositionAndMove<ThreeCheckPosition>> = emptyList(),
) : DelegatingPosition<ThreeCheckPosition, StandardPosition>(standardPosition) {

    /**
     * The history entry stores this position before the move, together with the move and its
     * capture, so the check count later sees every earlier position.
     */
    override fun apply(move: RawMove, asColor: Color): ApplyMoveResult<ThreeCheckPosition> {
        val result = delegate.apply(move, asColor)
        return ApplyMoveResult(
            ThreeCheckPosition(
                standardPosition = result.position,
                history = this.history + PositionAndMove(
                    this,
                    move,
                    result.capture
                )
            ),
            result.capture
        )
    }

    /**
     * A standard result such as mate takes precedence; the three-check test runs only when that
     * result is null.
     */
    override val result: PositionResult? by lazy {
        delegate.result ?: isCheckOccurred3TimesGameResult()
    }
}
