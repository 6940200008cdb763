/*
 * Reports backgrounding to the coach engine, then applies InterruptSpeechEngine through
 * withEachSpeechEngine to the speech engines of the given queues.
 */
package com.dorvolio.chesscoach

import com.dorvolio.chesscoach.CoachEngine.Event.JsGlobalEvent

internal suspend fun onBackgrounded(
    gameEngine: GameEngine,
    gameActionsQueues: Map<GameScreenMode, GameActionsQueue>
) {
    gameEngine.coachEngine.onGlobalEvent(JsGlobalEvent.Backgrounded)
    withEachSpeechEngine(gameActionsQueues, InterruptSpeechEngine) // stop speaking
}
