/*
 * Relays every authentication event it is invoked with to the engine's onAuthenticationEvent
 * handler unchanged.
 */
package com.dorvolio.chesscoach

import com.dorvolio.chesscoach.authenticationManager.AuthenticationManagerEvent

private class GameEngineRunAuthEvent23(private val engine: GameEngine) :
    (AuthenticationManagerEvent) -> Unit {
    override fun invoke(event: AuthenticationManagerEvent) {
        engine.onAuthenticationEvent(event)
    }
}
