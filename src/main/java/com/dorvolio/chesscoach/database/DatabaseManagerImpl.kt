package com.dorvolio.chesscoach.database

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import com.dorvolio.chesscoach.DocumentStore
import com.dorvolio.chesscoach.PersistentStateManager
import com.dorvolio.chesscoach.authenticationManager.AuthenticationManager
import com.dorvolio.chesscoach.userTracking.TrackingManager
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Keeps every collection in the local document store, one JSON list of documents per collection.
 * There is no remote copy: a signed-in user's collections are read back from this store.
 */
class DatabaseManagerImpl(
    private val documentStore: DocumentStore,
    private val preferencesStore: PreferencesStore,
    private val deviceIdProvider: DeviceIdProvider,
    private val authenticationManager: AuthenticationManager,
    private val persistentStateManager: PersistentStateManager,
    private val trackingManager: TrackingManager,
) : DatabaseManager {

    private val serializer = DatabaseSerializer()

    private val stateAdapter: JsonAdapter<Map<String, List<DatabaseDocument>>> = Moshi.Builder().build().adapter(
        Types.newParameterizedType(
            Map::class.java,
            String::class.java,
            Types.newParameterizedType(List::class.java, DatabaseDocument::class.java),
        )
    )

    private fun readCollection(collection: DatabaseCollection): List<DatabaseDocument> =
        serializer.fromJsonToListOfDocuments(documentStore.fetchCollection(collection.id)).orEmpty()

    private fun storeCollection(collection: DatabaseCollection, data: List<DatabaseDocument>) {
        documentStore.storeCollection(collection.id, serializer.fromListOfDocumentsToJson(data))
    }

    private fun readCollections(collections: List<DatabaseCollection>): Map<DatabaseCollection, List<DatabaseDocument>> =
        collections.associateWith { readCollection(it) }

    /**
     * Only a signed-in user has collections to read; the local-only ones are not among them.
     */
    override fun readFirestoreData(updateCallbackWithDataAndError: (Map<DatabaseCollection, List<DatabaseDocument>>, String?, Boolean) -> Unit) {
        if (authenticationManager.userIdIfAuthenticatedAndVerified() == null) return
        updateCallbackWithDataAndError(readCollections(DatabaseCollection.values().filterNot { it.isLocalOnly }), null, false)
    }

    override fun readAllData(): StateWithLegacyState = StateWithLegacyState(
        state = readCollections(DatabaseCollection.values().toList()).mapKeys { (collection, _) -> collection.id },
        legacyState = persistentStateManager.loadState(),
    )

    /**
     * Reads a state file as written by getStateFileUri: each collection id with its documents.
     */
    override fun readAllDataFrom(name: String): Map<String, List<DatabaseDocument>> =
        stateAdapter.fromJson(File(name).readText()).orEmpty()

    /**
     * The user's collections replace the stored ones; the local-only collections stay and are
     * returned with them.
     */
    override fun updateDataOnLoginAndReturnState(
        withUid: String,
        dataMap: Map<DatabaseCollection, List<DatabaseDocument>>,
    ): Map<DatabaseCollection, List<DatabaseDocument>> {
        dataMap.forEach { (collection, data) -> storeCollection(collection, data) }
        preferencesStore[HAVE_TO_SHOW_LOGIN_DIALOG] = false
        return readCollections(DatabaseCollection.values().filter { it.isLocalOnly }) + dataMap
    }

    override fun writeToStorageAsync(scope: CoroutineScope, collection: DatabaseCollection, data: List<DatabaseDocument>) {
        scope.launch(Dispatchers.IO) { storeCollection(collection, data) }
    }

    /**
     * A document with the same id is replaced; a new one is added at the end.
     */
    override fun update(collection: DatabaseCollection, document: DatabaseDocument) {
        val documents = readCollection(collection)
        val index = documents.indexOfFirst { it.documentId == document.documentId }
        storeCollection(
            collection,
            if (index < 0) documents + document else documents.toMutableList().also { it[index] = document },
        )
    }

    /**
     * The signed-out user's collections leave this device; the next start asks to log in.
     */
    override fun didSignOut(fromUid: String) {
        DatabaseCollection.values().filterNot { it.isLocalOnly }.forEach { documentStore.clearCollection(it.id) }
        preferencesStore[HAVE_TO_SHOW_LOGIN_DIALOG] = true
    }

    override fun didDeleteUserAccount() {
        DatabaseCollection.values().forEach { documentStore.clearCollection(it.id) }
        persistentStateManager.clearState()
        deviceIdProvider.deviceId(true)
    }

    override fun haveToShowLoginDialog(): Boolean = preferencesStore[HAVE_TO_SHOW_LOGIN_DIALOG, false]

    override fun deviceId(): String = deviceIdProvider.deviceId(false)

    /**
     * Writes all collections to the state file and returns its shareable Uri.
     */
    override fun getStateFileUri(context: Context): Uri {
        val file = File(context.filesDir, STATE_FILE_NAME)
        file.writeText(stateAdapter.toJson(readAllData().state))
        return FileProvider.getUriForFile(context, context.packageName + ".provider", file)
    }

    private companion object {
        const val HAVE_TO_SHOW_LOGIN_DIALOG = "haveToShowLoginDialog"
        const val STATE_FILE_NAME = "state.json"
    }
}
