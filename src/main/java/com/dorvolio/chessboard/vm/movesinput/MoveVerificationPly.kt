/*
 * Rejects any move whose ply differs from the configured ply and ignores the position; at that ply
 * it requests a full legality check.
 */
package com.dorvolio.chessboard.vm.movesinput

import com.dorvolio.chessboard.variants.Position

data class MoveVerificationPly(private val allowedPly: Int) : MoveVerification {
    override fun moveLegalFromPosition(position: Position<*>, ply: Int): MoveVerification.Result {
        return when {
            ply != allowedPly -> MoveVerification.Result.MOVE_INVALID
            else -> MoveVerification.Result.CHECK_LEGALITY
        }
    }
}
