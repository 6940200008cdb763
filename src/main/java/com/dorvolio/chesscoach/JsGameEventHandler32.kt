package com.dorvolio.chesscoach

/**
 * Passes each JS game event from the coach engine straight to the game engine.
 */
internal class JsGameEventHandler32(
    private val engine: GameEngine,
) : (CoachEngine.Event.JsGameEvent) -> Unit {

    override fun invoke(event: CoachEngine.Event.JsGameEvent) {
        engine.sendJsGameEvent(event)
    }
}
