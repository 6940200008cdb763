/*
 * Maps each TextPopupState variant to the title, message and data that TextPopup renders. Only
 * Message passes dialog data such as buttons or an achievement, so warning and feedback popups
 * have no buttons and close on a tap.
 */
package com.dorvolio.chesscoach

import android.content.Context
import com.dorvolio.chesscoach.TextPopup.StateOfTextPopup
import com.dorvolio.chesscoach.helpers.StringOrResource

fun PopupState.TextPopupState.getTextPopupState(context: Context): StateOfTextPopup {
    return when (this) {
        is PopupState.TextPopupState.Message -> getMessageTextPopupState()
        is PopupState.TextPopupState.WarningMessage -> getWarningTextPopupState()
        is PopupState.TextPopupState.FeedbackPopup -> getFeedbackTextPopupState(context)
    }
}

fun PopupState.TextPopupState.Message.getMessageTextPopupState(): StateOfTextPopup {
    return StateOfTextPopup(
        title = StringOrResource(title),
        message = StringOrResource(content),
        data = data
    )
}

fun PopupState.TextPopupState.WarningMessage.getWarningTextPopupState(): StateOfTextPopup {
    return StateOfTextPopup(
        title = UiWarning.title(warning),
        message = UiWarning.message(warning)
    )
}

/**
 * The title stays a resource to be resolved later, while the message is formatted now with
 * billingId and analyticsId as arguments.
 */
fun PopupState.TextPopupState.FeedbackPopup.getFeedbackTextPopupState(context: Context): StateOfTextPopup {
    return StateOfTextPopup(
        title = StringOrResource(R.string.feedback_popup_title),
        message = StringOrResource(context.getString(R.string.feedback_popup_message, billingId, analyticsId))
    )
}
