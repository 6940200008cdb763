/*
 * Replaces the popup list with one warning popup for warning, ignoring the list passed in.
 */
package com.dorvolio.chesscoach

private class GameEngineNotifyUser1(private val warning: UiWarning) : (List<PopupState>) -> List<PopupState> {
    override fun invoke(updatePopups: List<PopupState>) =
            listOf(PopupState.TextPopupState.WarningMessage(warning))
}
