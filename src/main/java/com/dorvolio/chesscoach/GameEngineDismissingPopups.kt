/*
 * Removes every popup that is the same instance as one in popupsToDismiss; equal but distinct
 * copies stay.
 */
package com.dorvolio.chesscoach

private class GameEngineDismissingPopups(
        private val popupsToDismiss: List<PopupState>
) : (List<PopupState>) -> List<PopupState> {
    override fun invoke(updatePopups: List<PopupState>) =
            updatePopups.filterNot { state -> popupsToDismiss.any { it === state } }
}
