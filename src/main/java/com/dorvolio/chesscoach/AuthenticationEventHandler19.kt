/*
 * Forwards each authentication manager event unchanged to the game engine, so the object can serve
 * as a listener function.
 */
package com.dorvolio.chesscoach

import com.dorvolio.chesscoach.authenticationManager.AuthenticationManagerEvent

/// Authentication manager:

internal class AuthenticationEventHandler19(
    private val engine: GameEngine,
) : (AuthenticationManagerEvent) -> Unit {

    override fun invoke(event: AuthenticationManagerEvent) {
        engine.onAuthenticationEvent(event)
    }
}
