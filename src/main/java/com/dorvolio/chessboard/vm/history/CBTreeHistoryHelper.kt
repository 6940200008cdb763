/*
 * Steps the board back and forth through a tree of recorded moves. Each step finds the target move
 * in history.moves, rebuilds the board position from it, and writes position, highlighted squares
 * and emptied available moves into vmState before recording the selection in history. The async
 * calls launch on vmState.scope with its compute context and hold the lock of history, so steps
 * from different coroutines do not interleave their selection reads and writes.
 */
package com.dorvolio.chessboard.vm.history

import androidx.databinding.c_2

import com.dorvolio.chessboard.history.CBHistoryMove
import com.dorvolio.chessboard.history.findNextUnlimitedVariants
import com.dorvolio.chessboard.history.findPrevUnlimitedVariants
import com.dorvolio.chessboard.variants.Position
import com.dorvolio.chessboard.vm.movesinput.AvailableMoves
import com.dorvolio.chessboard.vm.movesinput.CBViewModelStateImpl
import com.dorvolio.chessboard.vm.movesinput.getHighlightedSquares

import kotlinx.coroutines.launch

class CBTreeHistoryHelper<POSITION : Position<POSITION>, HM : CBHistoryMove<POSITION, HM>>(
    private val vmState: CBViewModelStateImpl<POSITION>,
    private val history: CBViewModelTreeHistoryMutable<POSITION, HM>,
    private val gameResult: c_2?
) {
    private fun previousMove(previousMove: HM?) {
        if (previousMove == null) {
            setInitialPosition()
        } else {
            setPositionFromHistorySync(previousMove)
        }
    }

    private fun setInitialPosition() {
        // Takes the position paired with the first history entry; with an empty history the method
        // returns and the state stays untouched.
        val newPosition = vmState.position.getHistory().firstOrNull()?.component1() ?: return
        vmState.position = newPosition
        vmState.highlightedSquares = emptyList()
        vmState.availableMoves = AvailableMoves.EMPTY
        history.setNoSelectedItem()
    }

    private fun setPositionFromHistorySync(historyElement: HM) {
        // Applying the raw move to the position before it gives the position after that move,
        // which is what the board shows once this move is selected.
        val newPosition = historyElement.positionBefore.apply(historyElement.rawMove).position
        vmState.position = newPosition
        vmState.highlightedSquares = getHighlightedSquares(historyElement.rawMove)
        vmState.availableMoves = AvailableMoves.EMPTY
        history.setSelectedItem(historyElement, newPosition)
    }

    fun getNextMove(): HM? {
        val selectedItem = history.selectedItem
        return if (selectedItem == null) {
            // With nothing selected, stepping forward starts at the first move of the tree.
            history.moves.firstOrNull()
        } else {
            history.moves.findNextUnlimitedVariants(selectedItem)
        }
    }

    fun nextMoveAsync() = vmState.scope.launch(vmState.computeContext) {
        synchronized(history) {
            getNextMove()?.let { setPositionFromHistorySync(it) }
        }
    }

    fun previousMoveAsync() = vmState.scope.launch(vmState.computeContext) {
        synchronized(history) {
            // When the search returns null, the board goes back to the initial position and the
            // selection is cleared.
            previousMove(history.moves.findPrevUnlimitedVariants(history.selectedItem))
        }
    }

    internal fun setPositionFromHistoryAsync(historyElement: HM) = vmState.scope.launch(vmState.computeContext) {
        synchronized(history) {
            setPositionFromHistorySync(historyElement)
        }
    }
}
