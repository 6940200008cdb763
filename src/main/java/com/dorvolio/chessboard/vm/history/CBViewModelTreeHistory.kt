package com.dorvolio.chessboard.vm.history

import androidx.databinding.a_2
import androidx.databinding.b_2

import com.dorvolio.chessboard.history.CBHistoryMove
import com.dorvolio.chessboard.variants.Position

/**
 * This is a read-only view of the move tree. A null selectedItem means no move is selected.
 */
interface CBViewModelTreeHistory<POSITION : Position<POSITION>, HM : CBHistoryMove<POSITION, HM>> : b_2 {

    val moves: List<HM>

    val selectedItem: HM?

    fun setSelectedItem(selectedItem: HM, newPos: POSITION)

    fun setNoSelectedItem()

    fun addOnPropertyChangedCallback(callback: a_2)

    fun removeOnPropertyChangedCallback(callback: a_2)
}
