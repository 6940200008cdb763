/*
 * Popup builds its Dialog lazily through dialogFactory the first time show, dismiss or a UI update
 * needs one, then reuses that instance. Updates pass only the new state on to the dialog.
 * extractState ignores the AppState it receives and asks stateRetriever instead.
 */
package com.dorvolio.chesscoach.popups

import com.dorvolio.chesscoach.AppState
import com.dorvolio.chesscoach.DeviceConfiguration
import com.dorvolio.chesscoach.PopupState
import com.dorvolio.chesscoach.UiController
import com.dorvolio.chesscoach.locale.LocaleUtils

/**
 * UI controller that passes its work to a Dialog. State comes from stateRetriever rather than
 * from AppState.
 */
open class Popup<StateT : PopupState>(
    private val layoutRes: Int,
    private val canBeDismissed: Boolean,
    deviceConfiguration: DeviceConfiguration,
    private val dialogFactory: (Popup<StateT>) -> Dialog<StateT>,
    private val stateRetriever: (Popup<StateT>) -> StateT?
) : UiController<StateT>(deviceConfiguration) {
    var dialog: Dialog<StateT>? = null

    private fun getOrCreateDialog(): Dialog<StateT> {
        // Calling dismiss before show still creates a dialog through the factory, and then
        // dismisses it.
        return dialog
            ?: dialogFactory(this).also { dialog = it }
    }

    fun dismiss() {
        getOrCreateDialog().dismiss()
    }

    fun show(onWantToClose: () -> Unit) {
        getOrCreateDialog().start(layoutRes, canBeDismissed, onWantToClose)
    }

    override fun doUpdateUi(oldState: StateT?, newState: StateT, localeUtils: LocaleUtils) {
        getOrCreateDialog().doUpdateUi(newState)
    }

    override fun extractState(state: AppState): StateT? {
        return stateRetriever(this)
    }
}
