/*
 * Wraps the engine's didUpdateAuthentication as a no-argument function returning nothing.
 */
package com.dorvolio.chesscoach

private class GameEngineRunDidUpdate3(private val engine: GameEngine) : () -> Unit {
    override fun invoke() = engine.didUpdateAuthentication()
}
