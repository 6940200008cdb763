/*
 * Gives a read-only view of a move tree: the top-level moves, an optional selected move, the
 * methods that change or clear the selection, and Observable property-change callbacks.
 */
package com.dorvolio.chessboard.vm.history

import androidx.databinding.Observable

import com.dorvolio.chessboard.history.CBHistoryMove
import com.dorvolio.chessboard.variants.Position

interface CBViewModelTreeHistory<POSITION : Position<POSITION>, HM : CBHistoryMove<POSITION, HM>> : Observable {

    val moves: List<HM>

    /**
     * Null means no move is selected.
     */
    val selectedItem: HM?

    fun setSelectedItem(selectedItem: HM, newPos: POSITION)

    fun setNoSelectedItem()

    override fun addOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback)

    override fun removeOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback)
}
