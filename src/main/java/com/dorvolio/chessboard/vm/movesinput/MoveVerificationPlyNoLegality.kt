/*
 * Rejects moves at any ply other than the configured one, assumes moves at that ply valid without
 * a legality check, and ignores the position.
 */
package com.dorvolio.chessboard.vm.movesinput

import com.dorvolio.chessboard.variants.Position

data class MoveVerificationPlyNoLegality(private val allowedPly: Int) : MoveVerification {
    override fun moveLegalFromPosition(position: Position<*>, ply: Int): MoveVerification.Result {
        return when {
            ply != allowedPly -> MoveVerification.Result.MOVE_INVALID
            else -> MoveVerification.Result.ASSUME_VALID
        }
    }
}
