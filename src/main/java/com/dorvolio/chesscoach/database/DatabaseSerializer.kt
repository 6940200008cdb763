/*
 * Turns documents, lists of documents and loosely typed maps into JSON strings and back, all
 * through one Moshi instance built without extra factories. Malformed input makes Moshi throw
 * instead of returning a value.
 */
package com.dorvolio.chesscoach.database

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class DatabaseSerializer {
    private val moshi = Moshi.Builder().build()

    private val databaseDocumentAdapter: JsonAdapter<DatabaseDocument> =
        moshi.adapter(DatabaseDocument::class.java)

    /**
     * Map values come back as Moshi's default types, so JSON numbers read as Double, objects as
     * maps and arrays as lists.
     */
    private val jsonAdapter: JsonAdapter<Any> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java))

    private val jsonAdapterList: JsonAdapter<Any> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java, DatabaseDocument::class.java
        )
    )

    fun fromDocumentToJson(document: DatabaseDocument): String {
        return databaseDocumentAdapter.toJson(document)
    }

    fun fromMapToJson(map: Map<String, Any?>?): String {
        return jsonAdapter.toJson(map)
    }

    @Suppress("UNCHECKED_CAST")
    fun fromJsonToMap(json: String): Map<String, Any?>? {
        return jsonAdapter.fromJson(json) as Map<String, Any?>?
    }

    fun fromListOfDocumentsToJson(list: List<DatabaseDocument>): String {
        return jsonAdapterList.toJson(list)
    }

    @Suppress("UNCHECKED_CAST")
    fun fromJsonToListOfDocuments(json: String): List<DatabaseDocument>? {
        return jsonAdapterList.fromJson(json) as List<DatabaseDocument>?
    }
}
