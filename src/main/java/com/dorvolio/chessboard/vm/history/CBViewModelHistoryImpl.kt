/*
 * Keeps the move list and the selected index as properties whose delegates share one change
 * registry, the same registry that data-binding callbacks are added to and removed from. The list
 * is rebuilt from a position's history either in one call or by computing it with
 * prepareSetHistory and later handing it to setHistory, which then moves the selection to the last
 * move.
 */
package com.dorvolio.chessboard.vm.history

import androidx.databinding.b_2

import com.dorvolio.chessboard.variants.Position
import com.dorvolio.chessboard.vm.CBBR

import kotlin.properties.ReadWriteProperty

import s2.a_2
import s2.c_2

class CBViewModelHistoryImpl<POSITION : Position<POSITION>> : CBViewModelHistory<POSITION>, b_2 {
    // Registry that notifies data-binding observers about property changes
    private val propertyChangeRegistry = c_2()

    override var movesNotationHistory: List<StandardNotationMove<POSITION>> by observable(emptyList(), CBBR.movesNotationHistory)
        private set

    /**
     * -1 stands for no selected move.
     */
    override var moveHistorySelectedIdx: Int by observable(-1, CBBR.moveHistorySelectedIdx)
        private set

    private fun historyFromPosition(position: POSITION): List<StandardNotationMove<POSITION>> {
        val history = position.getHistory()

        // Compares entry by entry at the same index: with an old list of 5 moves and a new history
        // whose first 5 pairs are equal, those 5 objects are kept and only the sixth is created.
        return history.mapIndexed { index, positionAndMove ->
            val prevHistoryItemOrNull = movesNotationHistory.getOrNull(index)

            val reusePrevHistoryItem = prevHistoryItemOrNull?.positionBeforeAndMove == positionAndMove
            if (reusePrevHistoryItem) prevHistoryItemOrNull!!
            else StandardNotationMove(positionAndMove)
        }
    }

    /**
     * Only the index is stored; newPos is not read.
     */
    fun setMoveHistorySelectedIdx(idx: Int, newPos: POSITION) {
        moveHistorySelectedIdx = idx
    }

    fun dropLast() {
        movesNotationHistory = movesNotationHistory.dropLast(1)
    }

    fun setSelectedIdxWithoutOverwritingHistory(position: POSITION) {
        // we don't really change the history so we don't need to recalculate any moves
        setMoveHistorySelectedIdx(position.getHistory().lastIndex, position)
    }

    fun setNoHistoryIdx() {
        // we don't really change the history so we don't need to recalculate any moves
        moveHistorySelectedIdx = -1 // no move ignoring fen history
    }

    fun prepareSetHistory(newPos: POSITION): List<StandardNotationMove<POSITION>> {
        return historyFromPosition(newPos)
    }

    fun setHistory(newPos: POSITION, movesNotationHistory: List<StandardNotationMove<POSITION>>) {
        this.movesNotationHistory = movesNotationHistory // notifies
        setMoveHistorySelectedIdx(newPos.getHistory().lastIndex, newPos)
    }

    fun setInitialHistory(startingPosition: POSITION, focusNode: Int?) {
        val movesNotation = historyFromPosition(startingPosition)
        movesNotationHistory = movesNotation
        // The index comes from focusNode when one is given, otherwise it is the last move.
        setMoveHistorySelectedIdx(determineMoveHistorySelectedIdx(startingPosition, focusNode), startingPosition)
    }

    /**
     * Both builders pass the initial value twice together with the shared registry, this object
     * and the property id.
     */
    fun <T> b_2.observable(initialValue: T, propertyId: Int): ReadWriteProperty<b_2, T> {
        return a_2(initialValue, initialValue, propertyChangeRegistry, this, propertyId)
    }

    fun <T> b_2.observable(
        initialValue: T, propertyId: Int,
        afterChangeCallback: (T, T) -> Unit
    ): ReadWriteProperty<b_2, T> {
        return s2.b_2(initialValue, initialValue, propertyChangeRegistry, this, propertyId, afterChangeCallback)
    }

    override fun addOnPropertyChangedCallback(callback: androidx.databinding.a_2) {
        propertyChangeRegistry.addOnPropertyChangedCallback(callback)
    }

    override fun removeOnPropertyChangedCallback(callback: androidx.databinding.a_2) {
        propertyChangeRegistry.removeOnPropertyChangedCallback(callback)
    }
}
