/*
 * Hands every authentication manager event straight on to the engine's authentication handler,
 * with no processing of its own.
 */
package com.dorvolio.chesscoach

import com.dorvolio.chesscoach.authenticationManager.AuthenticationManagerEvent

internal class AuthenticationEventHandler27(
    private val engine: GameEngine,
) : (AuthenticationManagerEvent) -> Unit {

    override fun invoke(event: AuthenticationManagerEvent) {
        engine.onAuthenticationEvent(event)
    }
}
