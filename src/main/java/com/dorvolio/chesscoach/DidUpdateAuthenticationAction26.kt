package com.dorvolio.chesscoach

/**
 * No-argument callback that tells the engine authentication has been updated.
 */
internal class DidUpdateAuthenticationAction26(
    private val engine: GameEngine,
) : () -> Unit {

    override fun invoke() {
        engine.didUpdateAuthentication()
    }
}
