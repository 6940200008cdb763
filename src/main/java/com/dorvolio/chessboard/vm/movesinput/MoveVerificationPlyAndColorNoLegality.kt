/*
 * Rejects a move when the side to move differs from the allowed color or the ply differs from the
 * allowed ply; a move passing both is assumed valid without a legality check.
 */
package com.dorvolio.chessboard.vm.movesinput

import com.dorvolio.chessboard.variants.Position
import com.dorvolio.entities.Color

data class MoveVerificationPlyAndColorNoLegality(
    private val allowedPly: Int,
    private val allowedColor: Color,
) : MoveVerification {
    override fun moveLegalFromPosition(position: Position<*>, ply: Int): MoveVerification.Result {
        return when {
            position.sideToMove != allowedColor -> MoveVerification.Result.MOVE_INVALID
            ply != allowedPly -> MoveVerification.Result.MOVE_INVALID
            else -> MoveVerification.Result.ASSUME_VALID
        }
    }
}
