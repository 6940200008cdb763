/*
 * Discards any existing popups and shows only a global message saying the state was loaded from
 * the clipboard.
 */
package com.dorvolio.chesscoach

private object GameEngineRunSuccessMessage : (List<PopupState>) -> List<PopupState> {
    override fun invoke(pages: List<PopupState>): List<PopupState> {
        return listOf(
            PopupState.TextPopupState.GlobalMessage(
                title = "Success",
                content = "State loaded from clipboard."
            )
        )
    }
}
