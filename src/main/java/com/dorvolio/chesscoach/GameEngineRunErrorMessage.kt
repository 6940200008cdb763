/*
 * Replaces the whole popup list with a single global error message about failing to load from the
 * clipboard.
 */
package com.dorvolio.chesscoach

private object GameEngineRunErrorMessage : (List<PopupState>) -> List<PopupState> {
    override fun invoke(pages: List<PopupState>): List<PopupState> {
        return listOf(
            PopupState.TextPopupState.GlobalMessage(
                title = "Error",
                content = "Failed to load from clipboard"
            )
        )
    }
}
