/*
 * Passes each authentication-manager event straight to the engine's onAuthenticationEvent, storing
 * nothing but the engine.
 */
package com.dorvolio.chesscoach

import com.dorvolio.chesscoach.authenticationManager.AuthenticationManagerEvent

private class GameEngineRunAuthEvent22(private val engine: GameEngine) :
    (AuthenticationManagerEvent) -> Unit {
    override fun invoke(event: AuthenticationManagerEvent) {
        engine.onAuthenticationEvent(event)
    }
}
