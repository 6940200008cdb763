/*
 * Sets out how verified standard PGN moves are applied, with each call returning a coroutine Job;
 * a promotion takes only the raw move, while human and response moves take a commented move and an
 * applyMoveDelay value.
 */
package com.dorvolio.chessboard.vm.variants.pgn

import com.dorvolio.chessboard.RawMovePromotion
import com.dorvolio.chessboard.pgn.CommentedStandardRawMoveMutable
import com.dorvolio.chessboard.vm.movesinput.MoveVerification

import kotlinx.coroutines.Job

internal interface CBStandardPgnVerifiedMovesApplier {
    /**
     * Adds a new promotion move.
     */
    fun applyPromoMove(
        move: RawMovePromotion,
        verification: MoveVerification,
    ): Job

    /**
     * Adds a new move by a Human.
     */
    fun applyVerifiedMove(
        applyMoveDelay: Long,
        move: CommentedStandardRawMoveMutable,
        verification: MoveVerification,
    ): Job

    fun applyResponseMove(
        applyMoveDelay: Long,
        move: CommentedStandardRawMoveMutable,
        verification: MoveVerification,
    ): Job
}
