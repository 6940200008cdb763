package com.dorvolio.chessboard.vm.history

import androidx.databinding.a_2
import androidx.databinding.b_2

import com.dorvolio.chessboard.variants.Position

/**
 * An observable move history for data binding.
 */
interface CBViewModelHistory<POSITION : Position<POSITION>> : b_2 {

    override fun addOnPropertyChangedCallback(callback: a_2)

    override fun removeOnPropertyChangedCallback(callback: a_2)

    val movesNotationHistory: List<StandardNotationMove<POSITION>>

    /**
     * The implementations here use -1 when no move is selected.
     */
    val moveHistorySelectedIdx: Int
}
