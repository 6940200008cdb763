/*
 * Function object that relays each authentication event to the engine's onAuthenticationEvent
 * handler without filtering it.
 */
package com.dorvolio.chesscoach

import com.dorvolio.chesscoach.authenticationManager.AuthenticationManagerEvent

private class GameEngineRunAuthEvent21(private val engine: GameEngine) :
    (AuthenticationManagerEvent) -> Unit {
    override fun invoke(event: AuthenticationManagerEvent) {
        engine.onAuthenticationEvent(event)
    }
}
