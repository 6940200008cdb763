/*
 * Appends a global message popup titled "App IDs", carrying the given text, after the existing
 * popups.
 */
package com.dorvolio.chesscoach

internal class GameEngineRun2_8_45 (
    private val text: String
): (List<PopupState>) -> List<PopupState> {
    override fun invoke(updatePopups: List<PopupState>): List<PopupState> {
        return updatePopups + PopupState.TextPopupState.GlobalMessage("App IDs", text)
    }
}
