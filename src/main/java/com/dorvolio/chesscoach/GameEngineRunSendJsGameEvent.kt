/*
 * Wraps engine.sendJsGameEvent as a function object taking a single JS game event.
 */
package com.dorvolio.chesscoach

private class GameEngineRunSendJsGameEvent(private val engine: GameEngine) : (CoachEngine.Event.JsGameEvent) -> Unit {
    override fun invoke(event: CoachEngine.Event.JsGameEvent) {
        engine.sendJsGameEvent(event)
    }
}
