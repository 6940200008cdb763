/*
 * Re-checks sign-in state in a fixed order: it first reads any uid that was just signed out, then
 * lets the engine act on a user who is authenticated and email-verified. If a sign-out was found,
 * it clears that user's database state, refreshes authentication and tells tracking.
 */
package com.dorvolio.chesscoach

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class AuthenticationStateCheck(
    private val engine: GameEngine,
    private val scope: CoroutineScope,
) : () -> Unit {

    override fun invoke() {
        val signedOutUid = engine.authenticationManager.maybeDidSignOutFromUid()
        engine.maybeAuthenticatedAndEmailVerified(
            engine.authenticationManager.userIdIfAuthenticatedAndVerified(),
            scope
        ) {
            engine.didUpdateAuthentication()
        }
        if (signedOutUid != null) {
            engine.databaseManager.didSignOut(signedOutUid)
            engine.didUpdateAuthentication()
            // The login dialog is requested only when no authentication page is already showing,
            // so an open page is not covered.
            if (engine.state.authenticationState.pages.isEmpty()) {
                scope.launch {
                    engine.coachEngine.onGlobalEvent(CoachEngine.Event.JsGlobalEvent.WantLoginDialog)
                }
            }
            engine.trackingManager.didSignOut()
        }
    }
}
