/*
 * Strategy deciding from a position and ply whether to reject a move, accept it, or check its
 * legality.
 */
package com.dorvolio.chessboard.vm.movesinput

import com.dorvolio.chessboard.variants.Position

interface MoveVerification {
    fun moveLegalFromPosition(position: Position<*>, ply: Int): Result

    enum class Result {
        ASSUME_VALID,
        MOVE_INVALID,
        CHECK_LEGALITY
    }
}
