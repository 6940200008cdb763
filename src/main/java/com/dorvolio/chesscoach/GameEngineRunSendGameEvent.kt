/*
 * Adapts engine.sendGameEvent into a plain function taking one GameEvent.
 */
package com.dorvolio.chesscoach

private class GameEngineRunSendGameEvent(private val engine: GameEngine) : (GameEvent) -> Unit {
    override fun invoke(event: GameEvent) {
        engine.sendGameEvent(event)
    }
}
