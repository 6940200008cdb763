/*
 * Wraps a GameEngine as a one-argument function that hands each AuthenticationManagerEvent to its
 * onAuthenticationEvent.
 */
package com.dorvolio.chesscoach

import com.dorvolio.chesscoach.authenticationManager.AuthenticationManagerEvent
import kotlin.jvm.internal.FunctionReferenceImpl

private class GameEngineMaybeAuthenticatedAndEmailVerified2(receiver: Any?) : FunctionReferenceImpl(1, receiver, GameEngine::class.java, "onAuthenticationEvent", "onAuthenticationEvent(Lcom/dorvolio/chesscoach/authenticationManager/AuthenticationManagerEvent;)V", 0), (AuthenticationManagerEvent) -> Any? {
    /**
     * The receiver is cast on each call, so a receiver of another type fails with
     * ClassCastException.
     */
    override fun invoke(event: AuthenticationManagerEvent) {
        (receiver as GameEngine).onAuthenticationEvent(event)
    }
}
