/*
 * Forwards each authentication event it receives to the engine's onAuthenticationEvent handler,
 * keeping no other state.
 */
package com.dorvolio.chesscoach

import com.dorvolio.chesscoach.authenticationManager.AuthenticationManagerEvent

private class GameEngineRunAuthEvent19(private val engine: GameEngine) :
    (AuthenticationManagerEvent) -> Unit {
    override fun invoke(event: AuthenticationManagerEvent) {
        engine.onAuthenticationEvent(event)
    }
}
