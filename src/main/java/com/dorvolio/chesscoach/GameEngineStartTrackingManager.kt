/*
 * Starts the tracking manager and passes onPurchaseEvent as its purchase callback.
 */
package com.dorvolio.chesscoach

internal suspend fun GameEngine.startTrackingManager() {
	trackingManager.start(::onPurchaseEvent)
}
