/*
 * Handles activation in order: it notifies the coach engine, sends AppActivated to the UI command
 * channel, then updates tracking.
 */
package com.dorvolio.chesscoach

import com.dorvolio.chesscoach.CoachEngine.Event.JsGlobalEvent

internal suspend fun onActivated(
    gameEngine: GameEngine
) {
    gameEngine.coachEngine.onGlobalEvent(JsGlobalEvent.Activated)
    // send may suspend, which delays the tracking call.
    gameEngine.commandsChannel.send(UiCommand.AppActivated)
    gameEngine.trackingManager.maybeCreateIterableAndUpdateUserIdAndEmail()
}
