/*
 * Removes the clicked select-coach popup from the popup list.
 */
package com.dorvolio.chesscoach

internal fun removeSelectedCoachPopup(
	popups: List<PopupState>,
	uiEvent: UiEvent,
): List<PopupState> {
	return popups.filterNot {
		// Popups are matched by identity, so an equal but separate popup is kept.
		it === (uiEvent as UiEvent.SelectCoachButtonClicked).popup
	}
}
