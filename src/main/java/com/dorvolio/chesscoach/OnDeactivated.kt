/*
 * Stops any running game performance measurement before reporting deactivation to the coach
 * engine.
 */
package com.dorvolio.chesscoach

import com.dorvolio.chesscoach.CoachEngine.Event.JsGlobalEvent

internal suspend fun onDeactivated(
    gameEngine: GameEngine
) {
    gameEngine.perfTracker.interruptGameMeasurement()
    gameEngine.coachEngine.onGlobalEvent(JsGlobalEvent.Deactivated)
}
