/*
 * Reads and writes collection strings through stores made by a KeyValueStoreFactory: each
 * collection is one entry in the shared "collections" store, while its documents come from a
 * separate "documents-<collection>" store.
 */
package com.dorvolio.chesscoach

import timber.log.Timber

class DocumentStore(
    private val keyValueStoreFactory: KeyValueStoreFactory
) {

    private fun getDataStore(collection: String): KeyValueStore {
        val storeKey = "documents-$collection"
        return keyValueStoreFactory.create(storeKey)
    }

    private fun getDocumentsDataStore(): KeyValueStore {
        return keyValueStoreFactory.create("collections")
    }

    fun fetchCollection(collection: String): String {
        // Yields "[]" when the key is missing or its value is null.
        return getDocumentsDataStore().getString(collection, "[]") ?: "[]"
    }

    fun fetchDocuments(collection: String): List<String> {
        // Values that are not Strings are dropped.
        return getDataStore(collection).all.values.filterIsInstance(String::class.java)
    }

    fun clearCollection(collection: String) {
        getDocumentsDataStore().removeAll(listOf(collection))
    }

    fun storeCollection(collection: String, documents: String) {
        try {
            getDocumentsDataStore().set(collection, documents)
        } catch (e: Throwable) {
            Timber.e(e, "Failed to store $collection")
        }
    }
}
