/*
 * Queues a premove for the given colour on the provider's view model, with an optional alternative
 * move, then marks the drag as finished by a premove.
 */
package com.dorvolio.chessboard.vm.variants.standard

import com.dorvolio.chessboard.RawMove
import com.dorvolio.chessboard.vm.movesinput.CBPieceDragFinishedByPremove
import com.dorvolio.chessboard.vm.movesinput.CBPositionViewModelApplyMove
import com.dorvolio.chessboard.vm.movesinput.CBPremovesApplier
import com.dorvolio.entities.Color
import javax.inject.Provider

class CBStandardPremovesApplier(
    private val delegate: Provider<CBPositionViewModelApplyMove<*>>,
) : CBPremovesApplier {
    override fun applyPremove(
        move: RawMove,
        alternativeMove: RawMove?,
        color: Color,
    ) {
        val viewModel = delegate.get()
        viewModel.append(move, alternativeMove, color)
        // This is set after append, and no side-to-move check happens here.
        viewModel.state.dragData = CBPieceDragFinishedByPremove
    }
}
