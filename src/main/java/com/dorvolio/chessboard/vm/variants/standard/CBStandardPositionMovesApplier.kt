/*
 * Guards user moves on a standard PGN tree view model by checking the side to move against the
 * side enforcement before anything changes. Forbidden turns are logged and discarded, and the drag
 * data is reset to none when requested. Allowed moves set the drag to finished-by-move and are
 * forwarded with the caller's verification and the user-move flag. The view model is resolved from
 * the provider anew in each call, and the async and sync methods share this sequence.
 */
package com.dorvolio.chessboard.vm.variants.standard

import com.dorvolio.chessboard.RawMove
import com.dorvolio.chessboard.vm.history.CBTreeStandardPgnViewModel
import com.dorvolio.chessboard.vm.movesinput.CBMovesApplier
import com.dorvolio.chessboard.vm.movesinput.CBPieceDragDataNone
import com.dorvolio.chessboard.vm.movesinput.CBPieceDragFinishedByMove
import com.dorvolio.chessboard.vm.movesinput.CBSideEnforcement
import com.dorvolio.chessboard.vm.movesinput.MoveVerification
import com.dorvolio.logging.Logger
import com.dorvolio.utils.android.coroutines.CoroutineContextProvider
import ga.ModelProvider
import kotlinx.coroutines.Job

class CBStandardPositionMovesApplier(
    private val delegate: ModelProvider<CBTreeStandardPgnViewModel>,
    private val sideEnforcement: CBSideEnforcement,
) : CBMovesApplier {
    override fun applyMove(
        move: RawMove,
        moveVerification: MoveVerification,
        setDragData: Boolean,
    ): Job {
        val viewModel = delegate.get()
        // Nothing is applied on a forbidden turn; the only change is the optional drag reset.
        if (sideEnforcement.forbiddenSide(viewModel.position.sideToMove)) {
            Logger.v("ChessBoardViewMovesApplierImpl", "Tried to apply $move on opponent turn. Discarding")
            if (setDragData) {
                viewModel.state.setDragData(CBPieceDragDataNone)
            }
            return CoroutineContextProvider.jobCompleted
        }

        if (setDragData) {
            viewModel.state.setDragData(CBPieceDragFinishedByMove)
        }

        // The view model's Job is returned unchanged to the caller.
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
        // This is the same guard as in applyMove, but there is no Job to return on rejection.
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
