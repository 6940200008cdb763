/*
 * After login, stores the user's collections, starts the coach engine on them and finishes the
 * auth flow. It then passes on any tracking id and reports that login or signup is done.
 */
package com.dorvolio.chesscoach

import com.dorvolio.chesscoach.database.DatabaseCollection
import com.dorvolio.chesscoach.database.DatabaseDocument
import kotlinx.coroutines.CoroutineScope

internal suspend fun GameEngine.maybeAuthenticatedAndEmailVerified11(scope: CoroutineScope, withUid: String, mapCollectionToDocumentsList: Map<DatabaseCollection, List<DatabaseDocument>>, onComplete: () -> Unit, trackingId: String?) {
    // The coach engine gets the state returned by the database update, not the raw input map.
    val normalizedCollections = databaseManager.updateDataOnLoginAndReturnState(withUid, mapCollectionToDocumentsList).normalized()

    startCoachEngine(
        scope,
        normalizedCollections,
        state,
        context,
        coachEngine,
        databaseManager,
        subscriptionStateCachedManager,
        authenticationManager)

    authenticatedAndEmailVerifiedComplete(
        true,
        true,
        withUid,
        onComplete)

    // Skipped when trackingId is null.
    trackingId?.let { gotTrackingIdFromFirebase(it) }

    trackingManager.didFinishLoginOrSignup()
}
