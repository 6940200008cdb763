/*
 * Starts tracking, passing the game engine's purchase event handler as the callback.
 */
package com.dorvolio.chesscoach

import kotlinx.coroutines.CoroutineScope

class TrackingStartAction(
    private val gameEngine: GameEngine,
) {
    suspend operator fun CoroutineScope.invoke() {
        gameEngine.trackingManager.start(gameEngine::onPurchaseEvent)
    }
}
