/*
 * Base for dialogs that keep their last rendered state and redraw only when it changes.
 */
package com.dorvolio.chesscoach

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDialog

abstract class UpdatableDialog<StateT : Any>(activity: AppCompatActivity, initialState: StateT) :
    AppCompatDialog(activity, R.style.DialogTheme) {

    private var state: StateT? = initialState

    abstract fun extractState(popupControllerState: PopupController.State): StateT?

    abstract fun doUpdateUi(state: StateT)

    /**
     * Example: if the state goes from S to null to S, the null is still stored, so the second S
     * redraws. The return value tells the caller whether this dialog still has a state.
     */
    fun update(popupControllerState: PopupController.State): Boolean {
        val stateOfPopup = state
        val newState = extractState(popupControllerState)
        state = newState
        if (newState != null && newState != stateOfPopup) {
            doUpdateUi(newState)
        }
        return newState != null
    }
}
