/*
 * Rejects a move unless the position's side to move is the allowed color and the ply is the
 * allowed ply; a move that matches both still requires a legality check.
 */
package com.dorvolio.chessboard.vm.movesinput

import com.dorvolio.chessboard.variants.Position
import com.dorvolio.entities.Color

data class MoveVerificationPremove(
    private val allowedPly: Int,
    private val allowedColor: Color,
) : MoveVerification {
    override fun moveLegalFromPosition(position: Position<*>, ply: Int): MoveVerification.Result {
        return when {
            position.sideToMove != allowedColor -> MoveVerification.Result.MOVE_INVALID
            ply != allowedPly -> MoveVerification.Result.MOVE_INVALID
            else -> MoveVerification.Result.CHECK_LEGALITY
        }
    }
}
