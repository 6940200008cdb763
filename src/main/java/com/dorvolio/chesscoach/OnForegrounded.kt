/*
 * Reports foregrounding to the coach engine as a global event and does nothing else.
 */
package com.dorvolio.chesscoach

import com.dorvolio.chesscoach.CoachEngine.Event.JsGlobalEvent

internal suspend fun onForegrounded(
    gameEngine: GameEngine
) {
    gameEngine.coachEngine.onGlobalEvent(JsGlobalEvent.Foregrounded)
}
