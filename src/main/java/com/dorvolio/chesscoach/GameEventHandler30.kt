package com.dorvolio.chesscoach

/**
 * Passes each game event straight to the engine's sendGameEvent.
 */
internal class GameEventHandler30(
    private val engine: GameEngine,
) : (GameEvent) -> Unit {

    override fun invoke(event: GameEvent) {
        engine.sendGameEvent(event)
    }
}
