package com.dorvolio.chessboard.vm.history

import com.dorvolio.chessboard.RawMove
import com.dorvolio.chessboard.variants.Position

/**
 * Applies a verified [move] to [oldPos], adds the resulting position to the move history
 * and returns it together with the flag reported by [Position.apply].
 */
internal fun CBTreeViewModel.applyVerifiedMoveResult(
    oldPos: Position,
    move: RawMove,
): Triple<Position, Boolean, Nothing?> {
    val (newPos, isFinalMove) = oldPos.apply(move)

    getGameResult()
    // History stores the resulting position, not the raw move.
    _moveHistory.addMove(newPos)

    // The third element is typed Nothing?, so it is always null.
    return Triple(newPos, isFinalMove, null)
}
