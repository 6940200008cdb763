package com.dorvolio.chesscoach.database

import android.content.Context
import android.net.Uri

import kotlinx.coroutines.CoroutineScope

interface DatabaseManager {
    /**
     * Results arrive through the callback: the documents of each collection, the tracking id
     * stored with them (or null), and whether the read failed so that the data cannot be used.
     */
    fun readFirestoreData(updateCallbackWithDataAndError: (Map<DatabaseCollection, List<DatabaseDocument>>, String?, Boolean) -> Unit)

    /**
     * One read returns both the per-collection documents and the legacy PersistentState.
     */
    fun readAllData(): StateWithLegacyState
    fun readAllDataFrom(name: String): Map<String, List<DatabaseDocument>>

    /**
     * Returns the per-collection documents that remain after the login update for withUid.
     */
    fun updateDataOnLoginAndReturnState(
        withUid: String,
        dataMap: Map<DatabaseCollection, List<DatabaseDocument>>
    ): Map<DatabaseCollection, List<DatabaseDocument>>

    fun writeToStorageAsync(
        scope: CoroutineScope,
        collection: DatabaseCollection,
        data: List<DatabaseDocument>
    )

    fun update(collection: DatabaseCollection, document: DatabaseDocument)
    fun didSignOut(fromUid: String)
    fun didDeleteUserAccount()
    fun haveToShowLoginDialog(): Boolean
    fun deviceId(): String
    fun getStateFileUri(context: Context): Uri
}
