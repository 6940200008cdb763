/*
 * Converts DatabaseDocument to and from a JSON object with the two string keys documentId and
 * data. Moshi picks this class for DatabaseDocument because that class carries
 * @JsonClass(generateAdapter = true) and this one sits in the same package under the matching
 * name, which is why it is marked unused. Both directions go through the one String adapter.
 */
package com.dorvolio.chesscoach.database

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused", "ClassName")
class DatabaseDocumentJsonAdapter(moshi: Moshi) : JsonAdapter<DatabaseDocument>() {
    private val options = JsonReader.Options.of("documentId", "data")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "documentId")

    /**
     * Reads keys in any order, and if a key repeats, the later value wins. A JSON null for either
     * key throws at once, and a key still absent after endObject throws, so {"documentId":"a"}
     * fails on data.
     */
    override fun fromJson(reader: JsonReader): DatabaseDocument {
        var documentId: String? = null
        var data: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the key's index in options, 0 or 1, or -1 for any other key.
            when (reader.selectName(options)) {
                0 -> documentId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "documentId",
                        "documentId",
                        reader
                    )

                1 -> data = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "data_",
                    "data",
                    reader
                )

                -1 -> {
                    // Unknown name: skip both the name and its value
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DatabaseDocument(
            documentId = documentId ?: throw Util.missingProperty(
                "documentId",
                "documentId",
                reader
            ),
            data = data ?: throw Util.missingProperty("data_", "data", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: DatabaseDocument?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("documentId")
        stringAdapter.toJson(writer, value_.documentId)
        writer.name("data")
        stringAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(")
        append("DatabaseDocument")
        append(')')
    }
}
