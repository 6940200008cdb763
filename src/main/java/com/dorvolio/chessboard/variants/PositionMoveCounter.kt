/*
 * Tracks the fifty-move clock and the full move number, producing a new immutable counter after
 * each move.
 */
package com.dorvolio.chessboard.variants

import com.dorvolio.entities.Color

data class PositionMoveCounter(
    /**
     * Moves without captures or pawn moves.
     */
    val halfMoveClock: Int = 0,
    /**
     * Start at 1. After Black's move, it is incremented
     */
    val fullMoveNumber: Int = 1,
) {
    /**
     * 100 half-moves means fifty moves by each side.
     */
    val isFiftyMoveRuleReached: Boolean
        get() = halfMoveClock >= 100

    fun next(afterMoveOf: Color, resetHalfMove: Boolean): PositionMoveCounter =
        PositionMoveCounter(
            halfMoveClock = if (resetHalfMove) 0 else halfMoveClock + 1,
            fullMoveNumber = if (afterMoveOf == Color.WHITE) fullMoveNumber else fullMoveNumber + 1,
        )

    /**
     * Example: fullMoveNumber 3 with Black to move gives (3-1)*2+1 = 5.
     */
    fun ply(color: Color): Int = (fullMoveNumber - 1) * 2 + if (color == Color.WHITE) 0 else 1
}
