/*
 * Passes a user-entered move to the position view model from the provider, but only if the side
 * enforcement permits the side to move. A rejected move is logged and dropped; an accepted one
 * marks the drag as finished by a move before the view model applies it as a user move. Both entry
 * points run the same steps and differ only in whether a Job is returned.
 */
package com.dorvolio.chessboard.vm.variants.standard

import com.dorvolio.chessboard.RawMove
import com.dorvolio.chessboard.vm.movesinput.AbstractCBSideEnforcement
import com.dorvolio.chessboard.vm.movesinput.CBMovesApplier
import com.dorvolio.chessboard.vm.movesinput.CBPieceDragDataNone
import com.dorvolio.chessboard.vm.movesinput.CBPieceDragFinishedByMove
import com.dorvolio.chessboard.vm.movesinput.CBPositionViewModelApplyMove
import com.dorvolio.chessboard.vm.movesinput.MoveVerification
import com.dorvolio.logging.Logger
import com.dorvolio.utils.android.coroutines.CoroutineContextProvider
import ga.ModelProvider
import kotlinx.coroutines.Job

internal class CBStandardMovesApplier(
    private val delegate: ModelProvider<CBPositionViewModelApplyMove>,
    private val sideEnforcement: AbstractCBSideEnforcement,
) : CBMovesApplier {
    override fun applyMove(
        move: RawMove,
        moveVerification: MoveVerification,
        setDragData: Boolean,
    ): Job {
        // The view model is looked up on each call rather than kept in a field.
        val viewModel = delegate.get()
        if (sideEnforcement.forbiddenSide(viewModel.position.sideToMove)) {
            Logger.v("ChessBoardViewMovesApplierImpl", "Tried to apply $move on opponent turn. Discarding")
            if (setDragData) {
                viewModel.state.setDragData(CBPieceDragDataNone)
            }
            // Callers still get a Job back for a discarded move.
            return CoroutineContextProvider.jobCompleted
        }

        // The drag state changes before the move is handed on, and only when the caller opted in.
        if (setDragData) {
            viewModel.state.setDragData(CBPieceDragFinishedByMove)
        }

        return viewModel.applyMove(
            move,
            verification = moveVerification,
            isUserMove = true,
        )
    }

    override fun applyMoveSync(
        move: RawMove,
        moveVerification: MoveVerification,
        setDragData: Boolean,
    ) {
        val viewModel = delegate.get()
        if (sideEnforcement.forbiddenSide(viewModel.position.sideToMove)) {
            Logger.v("ChessBoardViewMovesApplierImpl", "Tried to apply $move on opponent turn. Discarding")
            if (setDragData) {
                viewModel.state.setDragData(CBPieceDragDataNone)
            }
            return
        }

        if (setDragData) {
            viewModel.state.setDragData(CBPieceDragFinishedByMove)
        }

        viewModel.applyMoveSync(
            move,
            verification = moveVerification,
            isUserMove = true,
        )
    }
}
