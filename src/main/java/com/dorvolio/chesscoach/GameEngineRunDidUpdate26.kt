/*
 * Function object that calls the engine's didUpdateAuthentication each time it is invoked.
 */
package com.dorvolio.chesscoach

private class GameEngineRunDidUpdate26(private val engine: GameEngine) : () -> Unit {
    override fun invoke() = engine.didUpdateAuthentication()
}
