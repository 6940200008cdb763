/*
 * Removes the popup that a fancy menu option click came from.
 */
package com.dorvolio.chesscoach

internal class GameEngineRun2_8_9 (
    private val uiEvent: UiEvent
): (List<PopupState>) -> List<PopupState> {
    override fun invoke(updatePopups: List<PopupState>): List<PopupState> {
        // This uses identity (===), so only that exact instance is removed and equal copies stay.
        return updatePopups.filterNot { it === (uiEvent as UiEvent.FancyMenuOptionClicked).popup }
    }
}
