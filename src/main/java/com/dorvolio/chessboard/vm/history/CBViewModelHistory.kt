/*
 * Exposes to data binding the notation list of played moves and the index of the selected one,
 * with callbacks for observing changes to them.
 */
package com.dorvolio.chessboard.vm.history

import androidx.databinding.Observable

import com.dorvolio.chessboard.variants.Position

interface CBViewModelHistory<POSITION : Position<POSITION>> : Observable {

    override fun addOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback)

    override fun removeOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback)

    val movesNotationHistory: List<StandardNotationMove<POSITION>>

    val moveHistorySelectedIdx: Int
}
