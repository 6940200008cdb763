package com.dorvolio.chesscoach

import com.dorvolio.chesscoach.authenticationManager.AuthenticationManagerEvent
import kotlin.jvm.internal.g

/**
 * Routes authentication events to onAuthenticationEvent; a receiver that isn't a GameEngine makes
 * the cast throw ClassCastException.
 */
private class GameEngineMaybeAuthenticatedAndEmailVerified2(receiver: Any?) : g(1, receiver, GameEngine::class.java, "onAuthenticationEvent", "onAuthenticationEvent(Lcom/dorvolio/chesscoach/authenticationManager/AuthenticationManagerEvent;)V", 0), (AuthenticationManagerEvent) -> Unit {
    override fun invoke(p0: AuthenticationManagerEvent) {
        (receiver as GameEngine).onAuthenticationEvent(p0)
    }
}
