package com.dorvolio.chessboard.vm.movesinput

import com.dorvolio.chessboard.RawMove
import kotlinx.coroutines.Job

internal interface CBMovesApplier {
    /**
     * Applies the specified [RawMove] to the current position asynchronously.
     *
     * @param move the raw move that should be applied.
     * @param moveVerification how the move is verified.
     * @param setDragData whether the drag data is set for the move.
     */
    fun applyMove(
        move: RawMove,
        moveVerification: MoveVerification,
        setDragData: Boolean = true
    ): Job

    /**
     * Synchronous counterpart of applyMove with the same parameters. It returns nothing.
     */
    fun applyMoveSync(
        move: RawMove,
        moveVerification: MoveVerification,
        setDragData: Boolean = true
    )
}
