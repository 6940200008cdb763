/*
 * Adapts the engine's onAuthenticationEvent into a plain function taking one authentication event
 * at a time.
 */
package com.dorvolio.chesscoach

import com.dorvolio.chesscoach.authenticationManager.AuthenticationManagerEvent

private class GameEngineRunAuthEvent25(private val engine: GameEngine) :
    (AuthenticationManagerEvent) -> Unit {
    override fun invoke(event: AuthenticationManagerEvent) {
        engine.onAuthenticationEvent(event)
    }
}
