/*
 * Chooses a displayed position from history and listens for position changes on view-model state.
 * determinePosition maps a focus index to a history entry or the starting position;
 * observePosition registers a data-binding property callback and returns a Disposable that
 * unregisters it.
 */
@file:JvmName("CBViewModelKt")

package com.dorvolio.chessboard.vm

import androidx.databinding.Observable
import com.dorvolio.chessboard.variants.Position
import com.dorvolio.chessboard.vm.movesinput.CBViewModelState
import io.reactivex.disposables.Disposable

/**
 * Example: with three history entries, focusNode 1 gives entry 1's position, focusNode 5 or -1
 * gives entry 0's position, and null gives startingPosition itself.
 */
fun <POSITION : Position<POSITION>> determinePosition(startingPosition: POSITION, focusNode: Int?): POSITION {
    return if (focusNode == null) {
        startingPosition
    } else if (focusNode >= 0 && startingPosition.history.size > focusNode) {
        // focusNode is valid history move index - we will show position from the history
        val positionAndMove = startingPosition.history[focusNode]
        positionAndMove.position
    } else {
        // focusNode doesn't point to history move and we need to select initial position
        if (startingPosition.history.isNotEmpty()) {
            startingPosition.history[0].position
        } else {
            startingPosition
        }
    }
}

fun <POSITION : Position<POSITION>>  CBViewModelState<POSITION>.observePosition(
    onPositionChangeListener: (POSITION) -> Unit
): Disposable {
    val brs = intArrayOf(CBBR.position)
    val callback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            val viewModel = sender as? CBViewModelState<POSITION> ?: return
            // Data binding reports property id 0 when all properties changed, so that also
            // triggers the listener.
            if (propertyId == 0 || propertyId in brs) {
                onPositionChangeListener(viewModel.position)
            }
        }
    }

    addOnPropertyChangedCallback(callback)

    return object : Disposable {
        private var disposed = false

        override fun dispose() {
            disposed = true
            removeOnPropertyChangedCallback(callback)
        }

        override fun isDisposed(): Boolean = disposed
    }
}
