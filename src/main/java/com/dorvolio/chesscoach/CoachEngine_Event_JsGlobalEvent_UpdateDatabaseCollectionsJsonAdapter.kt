/*
 * Maps an UpdateDatabaseCollections event to and from a JSON object with a single "data" key. That
 * key holds an object whose keys are strings and whose values are arrays of DatabaseDocument.
 * Parsing of the inner map and every document is delegated to one composed Moshi adapter. This
 * class only requires that "data" be present and non-null and ignores other keys.
 */
package com.dorvolio.chesscoach

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.dorvolio.chesscoach.CoachEngine.Event
import com.dorvolio.chesscoach.database.DatabaseDocument
import com.squareup.moshi.internal.Util

class CoachEngine_Event_JsGlobalEvent_UpdateDatabaseCollectionsJsonAdapter(moshi: Moshi) :
    JsonAdapter<Event.JsGlobalEvent.UpdateDatabaseCollections>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")
    /**
     * The requested type is Map<String, List<DatabaseDocument>>, so {"data":{"games":[{…},{…}]}}
     * yields a map with one entry whose list has two documents.
     */
    private val mapOfStringListOfDatabaseDocumentAdapter: JsonAdapter<Map<String, List<DatabaseDocument>>> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableMap::class.java,
                String::class.java,
                Types.newParameterizedType(MutableList::class.java, DatabaseDocument::class.java),
            ),
            emptySet(),
            "data",
        )

    override fun toString(): String =
        buildString(79) { append("GeneratedJsonAdapter(CoachEngine.Event.JsGlobalEvent.UpdateDatabaseCollections)") }

    override fun fromJson(reader: JsonReader): Event.JsGlobalEvent.UpdateDatabaseCollections {
        reader.beginObject()
        // The Kotlin property is called data while the local is data_, so error messages report
        // both names, e.g. "data_" with JSON name "data".
        var data_: Map<String, List<DatabaseDocument>>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An empty object {} under "data" is accepted and produces an empty map; only
                    // a JSON null is refused here.
                    data_ = mapOfStringListOfDatabaseDocumentAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("data_", "data", reader)
                }
            }
        }
        reader.endObject()
        // The event is constructed only after endObject, so trailing unknown keys are skipped
        // before the missing-key check runs.
        return Event.JsGlobalEvent.UpdateDatabaseCollections(
            data = data_
                ?: throw Util.missingProperty("data_", "data", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: Event.JsGlobalEvent.UpdateDatabaseCollections?) {
        // Null events throw instead of writing JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        // The same composed adapter serializes the map, so documents round-trip through a single
        // DatabaseDocument adapter instance.
        mapOfStringListOfDatabaseDocumentAdapter.toJson(writer, value_.data)
        writer.endObject()
    }
}
