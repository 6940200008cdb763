/*
 * Runs a sign-out check on an authentication change: it first rechecks verified authentication,
 * then handles a reported sign-out for the returned uid.
 */
package com.dorvolio.chesscoach

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class GameEngineRunSignOut(private val engine: GameEngine, private val scope: CoroutineScope) :
    () -> Unit {
    override fun invoke() {
        val uid = engine.authenticationManager.maybeDidSignOutFromUid()
        // Runs whether or not a sign-out happened, with a callback that refreshes authentication.
        engine.maybeAuthenticatedAndEmailVerified(
            engine.authenticationManager.userIdIfAuthenticatedAndVerified(),
            scope
        ) {
            engine.didUpdateAuthentication()
        }
        // The following steps run only when the manager reports a signed-out uid: database
        // cleanup, a refresh and a tracking notice.
        if (uid != null) {
            engine.databaseManager.didSignOut(uid)
            engine.didUpdateAuthentication()
            // A login dialog is requested only when no authentication pages are already showing.
            if (engine.state.authenticationState.pages.isEmpty()) {
                scope.launch {
                    engine.coachEngine.onGlobalEvent(CoachEngine.Event.JsGlobalEvent.WantLoginDialog)
                }
            }
            engine.trackingManager.didSignOut()
        }
    }
}
