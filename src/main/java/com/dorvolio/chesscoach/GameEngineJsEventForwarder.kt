/*
 * Passes a coach engine JS game event straight to the game engine.
 */
package com.dorvolio.chesscoach

class GameEngineJsEventForwarder(
    private val engine: GameEngine,
) {
    operator fun invoke(event: CoachEngine.Event.JsGameEvent) {
        engine.sendJsGameEvent(event)
    }
}
