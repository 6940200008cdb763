/*
 * Extends the read-only tree history only by redeclaring the callback methods; the methods that
 * add moves are on the implementing class.
 */
package com.dorvolio.chessboard.vm.history

import androidx.databinding.Observable

import com.dorvolio.chessboard.history.CBHistoryMove
import com.dorvolio.chessboard.variants.Position

interface CBViewModelTreeHistoryMutable<POSITION : Position<POSITION>, HM : CBHistoryMove<POSITION, HM>> :
    CBViewModelTreeHistory<POSITION, HM> {

    override fun addOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback)

    override fun removeOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback)
}
