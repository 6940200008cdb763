/*
 * Forwards moves from the input layer to a CBCustomPositionBaseViewModel fetched from the binding
 * source on each call, optionally marking the drag as finished first; the asynchronous path
 * returns the Job from applyMove, while the synchronous one applies the move immediately.
 */
package com.dorvolio.chessboard.vm.variants.custom

import com.dorvolio.chessboard.RawMove
import com.dorvolio.chessboard.vm.movesinput.CBMovesApplier
import com.dorvolio.chessboard.vm.movesinput.CBPieceDragFinishedByMove
import com.dorvolio.chessboard.vm.movesinput.MoveVerification
import di.BindingsModuleSource
import kotlinx.coroutines.Job

class CBCustomPositionMovesApplier(
    private val delegate: BindingsModuleSource<CBCustomPositionBaseViewModel>,
) : CBMovesApplier {
    override fun applyMove(
        move: RawMove,
        moveVerification: MoveVerification,
        setDragData: Boolean
    ): Job {
        return delegate.get().run {
            // dragData is set before the move is applied, so the drag counts as finished even
            // before the returned Job completes.
            if (setDragData) dragData = CBPieceDragFinishedByMove
            applyMove(move)
        }
    }

    override fun applyMoveSync(
        move: RawMove,
        moveVerification: MoveVerification,
        setDragData: Boolean
    ) {
        delegate.get().apply {
            if (setDragData) dragData = CBPieceDragFinishedByMove
            applyVerifiedMoveSync(move)
        }
    }
}
