package com.dorvolio.chesscoach

/**
 * Ignores the incoming popup list and returns only one error message saying the clipboard load
 * failed, so any open popups are dropped.
 */
internal object ClipboardFailedPopups : (List<PopupState>) -> List<PopupState> {

    override fun invoke(updatePopups: List<PopupState>): List<PopupState> {
        return listOf(
            PopupState.TextPopupState.GlobalMessage(
                title = "Error",
                content = "Failed to load from clipboard",
            ),
        )
    }
}
