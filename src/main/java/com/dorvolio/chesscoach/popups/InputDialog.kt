/*
 * Text input popup that turns the user's answer into UiEvents for eventsSink. doUpdateUi rebinds
 * title, field and buttons on every call, so the handlers report the latest state. Confirming by
 * OK or the keyboard's Done sends a filled event and then PopupDismissed, while Cancel or
 * cancelling the dialog sends only PopupDismissed. The filled event is global when gameScreenMode
 * is null and tied to that mode otherwise.
 */
package com.dorvolio.chesscoach.popups

import android.content.DialogInterface
import android.text.InputFilter
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.dorvolio.chesscoach.PopupState
import com.dorvolio.chesscoach.R
import com.dorvolio.chesscoach.UiEvent
import com.dorvolio.chesscoach.locale.LocaleUtils
import com.dorvolio.chesscoach.views.BeautifulButton
import androidx.appcompat.app.AppCompatActivity

class InputDialog(
    val activity: AppCompatActivity,
    private val eventsSink: (UiEvent) -> Unit,
    private val localeUtils: LocaleUtils,
) : Dialog<PopupState.Input>(
    activity,
    R.id.popupInputParent,
    R.id.popupInputParent,
    true,
    R.id.popupInputTextEdit
) {

    override fun doUpdateUi(state: PopupState.Input) {
        setCancelable(true)
        setOnCancelListener { notifyDismissed(this, state, it) }
        // The !! calls require the layout to contain each of these ids; a missing one throws.
        findViewById<TextView>(R.id.popupInputTitle)!!.text = state.prompt
        findViewById<EditText>(R.id.popupInputTextEdit)!!.apply {
            setOnEditorActionListener { v, actionId, event ->
                handleEditorAction(state, this@InputDialog, v, actionId, event)
            }
            // The filter is installed before setText, so a defaultText longer than lengthLimit is
            // cut to the limit.
            filters = arrayOf<InputFilter>(InputFilter.LengthFilter(state.lengthLimit))
            setText(state.defaultText)
        }

        findViewById<BeautifulButton>(R.id.popupInputOkButton)!!.apply {
            text = localeUtils.getLocalizedString(R.string.ok_button)
            setOnClickListener { confirmInput(this@InputDialog, state, it) }
        }
        findViewById<BeautifulButton>(R.id.popupInputCancelButton)!!.apply {
            text = localeUtils.getLocalizedString(R.string.cancel_button)
            setOnClickListener { cancelInput(this@InputDialog, state, it) }
        }
    }

    companion object {
        /**
         * @return true if the event was consumed
         */
        @JvmStatic
        private fun handleEditorAction(
            state: PopupState.Input,
            dialog: InputDialog,
            v: TextView,
            actionId: Int,
            event: KeyEvent?
        ): Boolean {
            // Only a Done action with no KeyEvent is handled; any action that comes with a
            // KeyEvent, such as a hardware key, returns false and is left to default handling.
            return if (event == null && actionId == EditorInfo.IME_ACTION_DONE) {
                if (state.gameScreenMode == null) {
                    dialog.eventsSink.invoke(UiEvent.GlobalInputPopupFilled(v.text.toString(), state.questionTag, state.data))
                } else {
                    dialog.eventsSink.invoke(UiEvent.InputPopupFilled(v.text.toString(), state.gameScreenMode, state.questionTag))
                }
                dialog.eventsSink.invoke(UiEvent.PopupDismissed(state))
                true
            } else {
                false
            }
        }

        @JvmStatic
        fun confirmInput(dialog: InputDialog, state: PopupState.Input, view: View) {
            // Sends the field's current text, including the user's edits, with the same event pair
            // as handleEditorAction.
            val inputDialog = dialog.findViewById<EditText>(R.id.popupInputTextEdit)!!
            // Fixme: Data class ?
            if (state.gameScreenMode == null) {
                dialog.eventsSink.invoke(UiEvent.GlobalInputPopupFilled(inputDialog.text.toString(), state.questionTag, state.data))
            } else {
                dialog.eventsSink.invoke(UiEvent.InputPopupFilled(inputDialog.text.toString(), state.gameScreenMode, state.questionTag))
            }
            dialog.eventsSink.invoke(UiEvent.PopupDismissed(state))
        }

        @JvmStatic
        fun cancelInput(dialog: InputDialog, state: PopupState.Input, view: View) {
            dialog.eventsSink.invoke(UiEvent.PopupDismissed(state))
        }

        @JvmStatic
        private fun notifyDismissed(dialog: InputDialog, state: PopupState.Input, di: DialogInterface) {
            dialog.eventsSink.invoke(UiEvent.PopupDismissed(state))
        }
    }
}
