/*
 * Adds a challenger-locked text popup after the existing popups, using the clicked challenger's
 * locked title and text. The stored event must be ChallengerItemClicked, or the cast throws.
 */
package com.dorvolio.chesscoach

internal class ChallengerLockedPopup(
    private val uiEvent: UiEvent,
) : (List<PopupState>) -> List<PopupState> {

    override fun invoke(updatePopups: List<PopupState>): List<PopupState> {
        val event = uiEvent as UiEvent.ChallengerItemClicked
        return updatePopups + PopupState.TextPopupState.ChallengerLocked(
            title = event.lockedTitle,
            text = event.lockedText,
            data = TextDialogData(challenger = event.challenger),
        )
    }
}
