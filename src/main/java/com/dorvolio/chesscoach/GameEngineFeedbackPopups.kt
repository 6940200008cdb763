package com.dorvolio.chesscoach

internal fun GameEngine.feedbackPopups(
	popups: List<PopupState>,
): List<PopupState> {
	// Returns a list holding only a feedback popup, whatever popups were passed in.
	return listOf(
		PopupState.TextPopupState.FeedbackPopup(
			trackingManager.userIdForTracking() ?: trackingManager.localTrackingId(),
			authenticationManager.userIdIfAuthenticatedAndVerified() ?: "none"
		)
	)
}
