/*
 * Drops the clicked event's popup by identity, so equal copies stay; the other popups keep their
 * order.
 */
package com.dorvolio.chesscoach

class SelectCoachPopupRemover(
    private val uiEvent: UiEvent,
) {
    operator fun invoke(updatePopups: List<PopupState>): List<PopupState> {
        return updatePopups.filterNot { popup ->
            popup === (uiEvent as UiEvent.SelectCoachButtonClicked).popup
        }
    }
}
