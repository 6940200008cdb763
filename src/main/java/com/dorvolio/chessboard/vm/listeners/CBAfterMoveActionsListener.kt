/*
 * Callback for reacting once a move has been applied, given the move as a TCN string, the new
 * position and its outcome flags.
 */
package com.dorvolio.chessboard.vm.listeners

import com.dorvolio.chessboard.PositionResult
import com.dorvolio.chessboard.variants.Position

interface CBAfterMoveActionsListener<POSITION : Position<POSITION>> {
    fun onAfterMoveActions(
        tcnMove: String,
        newPos: POSITION,
        capture: Boolean,
        result: PositionResult?,
        moveWasAPremove: Boolean,
    )
}
