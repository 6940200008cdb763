/*
 * Declares how moves are applied to a view model's state, either with a returned result or
 * synchronously, and how the premove queue grows. The position is read from state on every access,
 * and append stores each move together with its alternative as a single queue entry for one color.
 */
package com.dorvolio.chessboard.vm.movesinput

import com.dorvolio.chessboard.RawMove
import com.dorvolio.chessboard.variants.Position
import com.dorvolio.entities.Color
import com.dorvolio.entities.PremoveType
import com.dorvolio.chessboard.variants.ApplyMoveResult

interface CBPositionViewModelApplyMove<POSITION : Position<POSITION>> {

    val state: CBViewModelState<POSITION>

    val position: POSITION
        get() = state.position

    fun applyMove(
        move: RawMove,
        moveVerification: MoveVerification,
        overwriteHistory: Boolean = true,
    ): ApplyMoveResult<POSITION>

    fun applyMoveSync(
        move: RawMove,
        moveVerification: MoveVerification,
        overwriteHistory: Boolean = true,
    )

    fun append(move: RawMove, alternativeMove: RawMove?, color: Color) {
        // with single premoves the new premove replaces the queued ones
        if (state.premoveType == PremoveType.SINGLE) {
            state.premoves = Premoves(listOf(Premoves.Premove(move, alternativeMove)), color)
            return
        }
        state.premoves = state.premoves.append(move, alternativeMove, color)
    }
}
