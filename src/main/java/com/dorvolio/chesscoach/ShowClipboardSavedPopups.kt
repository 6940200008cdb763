/*
 * Replaces every current popup with a single success message and ignores the incoming list.
 */
package com.dorvolio.chesscoach

internal object ShowClipboardSavedPopups : (List<PopupState>) -> List<PopupState> {
    override fun invoke(popupStates: List<PopupState>) =
            listOf(PopupState.TextPopupState.GlobalMessage("Success", "State saved to clipboard."))
}
