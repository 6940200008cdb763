/*
 * Stateless verifier that accepts every move as valid, ignoring both the position and the ply.
 */
package com.dorvolio.chessboard.vm.movesinput

import com.dorvolio.chessboard.variants.Position

object MoveVerificationNone : MoveVerification {
    override fun moveLegalFromPosition(position: Position<*>, ply: Int): MoveVerification.Result {
        return MoveVerification.Result.ASSUME_VALID
    }
}
