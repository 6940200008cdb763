/*
 * Rejects a move unless the position's side to move equals the allowed color and the ply equals
 * the allowed ply; a move passing both still needs a legality check.
 */
package com.dorvolio.chessboard.vm.movesinput

import com.dorvolio.chessboard.variants.Position
import com.dorvolio.entities.Color

data class MoveVerificationPlyAndColor(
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
