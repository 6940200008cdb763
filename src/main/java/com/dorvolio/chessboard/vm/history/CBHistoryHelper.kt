/*
 * Steps view-model state back and forth through recorded move history. Each step runs under a lock
 * on the history object, finds the target entry, then shows either that entry's resulting position
 * or the initial one, clearing premoves, available moves and feedback and recording the selection
 * in history.
 */
package com.dorvolio.chessboard.vm.history

import ab.p_2
import ab.q_2
import ab.y_2
import androidx.databinding.c_2
import com.dorvolio.chessboard.variants.Position
import com.dorvolio.chessboard.vm.movesinput.AvailableMoves
import com.dorvolio.chessboard.vm.movesinput.CBViewModelStateImpl
import com.dorvolio.chessboard.vm.movesinput.MoveFeedback
import com.dorvolio.chessboard.vm.movesinput.getHighlightedSquares
import xb.y0_2

internal class CBHistoryHelper<POSITION : Position<POSITION>>(
    private val vmState: CBViewModelStateImpl<POSITION>,
    private val history: CBViewModelHistoryImpl<POSITION>,
    gameResult: c_2?,
) {

    private var gameResult: c_2? = gameResult

    /**
     * Returns without changes when no initial position is found; otherwise shows it with empty
     * highlights and marks that no history entry is selected.
     */
    private fun setInitialPosition() {
        val position = p_2.u0(vmState.position.history)?.position ?: return

        vmState.clearPremoves()
        vmState.position = position
        vmState.highlightedSquares = y_2.a
        vmState.availableMoves = AvailableMoves.EMPTY
        vmState.moveFeedback = MoveFeedback.EMPTY
        history.setNoHistoryIdx()
    }

    private fun setPositionFromHistorySync(
        historyElement: StandardNotationMove<POSITION>,
        updateHighlightedSquares: Boolean = true,
    ) {
        // The shown position is rebuilt by applying the entry's move to the position before it.
        val p = historyElement.positionBeforeAndMove
        val result = p.position.apply(p.move)

        vmState.clearPremoves()
        vmState.position = result.position
        if (updateHighlightedSquares) {
            vmState.highlightedSquares = getHighlightedSquares(p.move)
        }
        vmState.availableMoves = AvailableMoves.EMPTY
        vmState.moveFeedback = MoveFeedback.EMPTY
        history.setMoveHistorySelectedIdx(
            moveNotationHistorySelectedIdx = q_2.X(result.position.history),
            position = result.position,
        )
    }

    fun nextMove() {
        // Locking on history keeps the selected index and notation list consistent while a step
        // reads one and updates the other.
        synchronized(history) {
            val moveNotationHistory = history.getMovesNotationHistory()
            val nextMove = p_2.v0(
                history.moveHistorySelectedIdx + 1,
                moveNotationHistory
            ) ?: return

            setPositionFromHistorySync(nextMove)
        }
    }

    fun previousMove(updateHighlightedSquares: Boolean = true) {
        synchronized(history) {
            val nextIdx = history.moveHistorySelectedIdx - 1
            previousMove(nextIdx, updateHighlightedSquares)
        }
    }

    internal fun setPositionFromHistoryAsync(
        historyElement: StandardNotationMove<POSITION>,
        updateHighlightedSquares: Boolean = true,
    ): y0_2 = xb.y_2.p(vmState.scope, vmState.computeContext) {
        // Takes the same lock as the synchronous steps, so async and direct navigation cannot
        // interleave.
        synchronized(history) {
            setPositionFromHistorySync(historyElement, updateHighlightedSquares)
        }
    }

    fun takeBackLast() {
        synchronized(history) {
            val moveIdxToTakeBack = q_2.X(history.getMovesNotationHistory())
            // Selection moves back before the last entry is dropped, so it is not left on the
            // removed entry.
            previousMove(prevIdx = moveIdxToTakeBack - 1)
            history.dropLast()
        }
    }

    private fun previousMove(prevIdx: Int, updateHighlightedSquares: Boolean = true) {
        // Any negative index, such as -1 when stepping back from index 0, falls back to the
        // initial position.
        if (prevIdx < 0) {
            // initial position will be selected
            setInitialPosition()
            return
        }
        val prev = p_2.v0(
            prevIdx,
            history.getMovesNotationHistory()
        ) ?: return

        setPositionFromHistorySync(prev, updateHighlightedSquares)
    }
}
