package com.dorvolio.chesscoach

/**
 * Discards the current popups and returns a single success message confirming that state was
 * loaded from the clipboard.
 */
internal object ClipboardLoadedPopups : (List<PopupState>) -> List<PopupState> {

    override fun invoke(updatePopups: List<PopupState>): List<PopupState> {
        return listOf(
            PopupState.TextPopupState.GlobalMessage(
                title = "Success",
                content = "State loaded from clipboard.",
            )
        )
    }
}
