package com.dorvolio.chesscoach

import com.dorvolio.chesscoach.database.DatabaseCollection
import com.dorvolio.chesscoach.database.DatabaseDocument

private suspend fun GameEngine.readFirestoreDataOnInit11(mapCollectionToDocumentsList: Map<DatabaseCollection, List<DatabaseDocument>>, trackingId: String?) {
    // Collections are normalized before the coach engine sees them; a null tracking id is skipped.
    coachEngine.onGlobalEvent(CoachEngine.Event.JsGlobalEvent.UpdateDatabaseCollections(normalized(mapCollectionToDocumentsList)))
    trackingId?.let { gotTrackingIdFromFirebase(it) }
}
