/*
 * Sends a Time global event every 250 ms, first after the initial delay, and stops once the scope
 * is cancelled.
 */
package com.dorvolio.chesscoach

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal suspend fun CoroutineScope.tickTimeWhileActive(
    gameEngine: GameEngine
) {
    while (isActive) {
        delay(250)
        gameEngine.coachEngine.onGlobalEvent(CoachEngine.Event.JsGlobalEvent.Time)
    }
}
