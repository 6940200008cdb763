/*
 * On startup, sends the normalized collections to the coach engine as a global update event. It
 * then forwards the tracking id if one was given.
 */
package com.dorvolio.chesscoach

import com.dorvolio.chesscoach.database.DatabaseCollection
import com.dorvolio.chesscoach.database.DatabaseDocument

internal suspend fun GameEngine.readFirestoreDataOnInit11(mapCollectionToDocumentsList: Map<DatabaseCollection, List<DatabaseDocument>>, trackingId: String?) {
    coachEngine.onGlobalEvent(CoachEngine.Event.JsGlobalEvent.UpdateDatabaseCollections(mapCollectionToDocumentsList.normalized()))
    trackingId?.let { gotTrackingIdFromFirebase(it) }
}
