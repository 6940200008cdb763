package com.dorvolio.chesscoach

internal class ChallengerLockedPopup(
    private val uiEvent: UiEvent,
) : (List<PopupState>) -> List<PopupState> {

    override fun invoke(updatePopups: List<PopupState>): List<PopupState> {
        // Throws ClassCastException for other event types; appends, keeping existing popups.
        val event = uiEvent as UiEvent.ChallengerItemClicked
        return updatePopups + PopupState.TextPopupState.ChallengerLocked(
            lockedTitle = event.lockedTitle,
            lockedText = event.lockedText,
            textData = TextDialogData(challenger = event.challenger),
        )
    }
}
