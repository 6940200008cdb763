package com.dorvolio.chesscoach.popups

import com.dorvolio.chesscoach.AppState
import com.dorvolio.chesscoach.DeviceConfiguration
import com.dorvolio.chesscoach.PopupState
import com.dorvolio.chesscoach.UiController
import com.dorvolio.chesscoach.locale.LocaleUtils

/**
 * UI controller that passes its work to a Dialog. State comes from popupStateExtractor rather than
 * from AppState.
 */
open class Popup<StateT : PopupState>(
    private val rootLayoutId: Int,
    private val isCancelable: Boolean,
    deviceConfig: DeviceConfiguration,
    private val dialogCreator: (Popup<StateT>) -> Dialog<StateT>,
    private val popupStateExtractor: (Popup<StateT>) -> StateT
) : UiController<StateT>(deviceConfig) {
    var dialog: Dialog<StateT>? = null

    /**
     * Created on first use and reused afterwards, so calling dismiss() before show() still creates
     * one.
     */
    private fun getOrCreateDialog(): Dialog<StateT> {
        return dialog
            ?: dialogCreator(this).also { dialog = it }
    }

    fun dismiss() {
        getOrCreateDialog().dismiss()
    }

    fun show(onWantToClose: () -> Unit) {
        getOrCreateDialog().start(rootLayoutId, isCancelable, onWantToClose)
    }

    override fun doUpdateUi(oldState: StateT?, newState: StateT, localeUtils: LocaleUtils) {
        getOrCreateDialog().doUpdateUi(newState)
    }

    /**
     * The AppState passed in is ignored.
     */
    override fun extractState(state: AppState): StateT {
        return popupStateExtractor(this)
    }
}
