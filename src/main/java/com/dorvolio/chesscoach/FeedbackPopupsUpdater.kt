/*
 * Replaces the popup list with a single feedback popup and discards the incoming popups.
 */
package com.dorvolio.chesscoach

class FeedbackPopupsUpdater(private val gameEngine: GameEngine) {
    operator fun invoke(updatePopups: List<PopupState>): List<PopupState> {
        // Falls back to the local tracking id when no user id for tracking is available.
        val userId = gameEngine.trackingManager.userIdForTracking()
            ?: gameEngine.trackingManager.localTrackingId()
        val authUserId = gameEngine.authenticationManager.userIdIfAuthenticatedAndVerified() ?: "none"
        return listOf(
            PopupState.TextPopupState.FeedbackPopup(
                analyticsId = userId,
                userId = authUserId,
            )
        )
    }
}
