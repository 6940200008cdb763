/*
 * Adds a ChallengerLocked text popup, built from the clicked challenger item, after the popups
 * already shown.
 */
package com.dorvolio.chesscoach

private class GameEngineRunChallengerLocked(private val uiEvent: UiEvent) : (List<PopupState>) -> List<PopupState> {
    override fun invoke(pages: List<PopupState>): List<PopupState> {
        // Existing popups are kept; the cast throws unless the event is ChallengerItemClicked, and
        // the smart cast lets later fields read it.
        return pages +
                listOf(
                    PopupState.TextPopupState.ChallengerLocked(
                        (uiEvent as UiEvent.ChallengerItemClicked).lockedTitle,
                        uiEvent.lockedText,
                        TextDialogData(challenger = uiEvent.challenger)
                    )
                )
    }
}
