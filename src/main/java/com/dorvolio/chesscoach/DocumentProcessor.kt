/*
 * Gives a document an identifier and writes that identifier into its JSON data under "documentId".
 */
package com.dorvolio.chesscoach

import com.squareup.moshi.Moshi
import java.util.UUID

class DocumentProcessor(
    moshi: Moshi,
) {
    private val jsonAdapter by lazy {
        moshi.adapter(Any::class.java)
    }

    fun prepareDocument(document: Document): Document {
        // An empty or whitespace-only id is replaced by a random UUID; any other id is kept.
        val documentId = document.id.ifBlank { null } ?: UUID.randomUUID().toString()

        val newData = (jsonAdapter.fromJson(document.data) as Map<String, Any?>)
            .toMutableMap()
            .also { it["documentId"] = documentId }
            .let { jsonAdapter.toJson(it) }

        return Document(documentId, newData)
    }
}
