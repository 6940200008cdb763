/*
 * Converts ChallengerChanged to and from a JSON object whose single required string member is
 * named "value" but is stored in the property id.
 */
package com.dorvolio.chesscoach

import com.dorvolio.chesscoach.CoachEngine.Event.JsGlobalEvent.ChallengerChanged
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class CoachEngine_Event_JsGlobalEvent_ChallengerChangedJsonAdapter(moshi: Moshi) :
    JsonAdapter<ChallengerChanged>() {

    /**
     * Only "value" is matched, and a key literally named "id" is treated as unknown and skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("value")

    /**
     * The "id" given here only labels the property in adapter-lookup errors and is not a JSON key.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "id")

    override fun toString(): String = buildString(71) {
        append("GeneratedJsonAdapter(CoachEngine.Event.JsGlobalEvent.ChallengerChanged)")
    }

    override fun fromJson(reader: JsonReader): ChallengerChanged {
        var id: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // Errors report both names, so a null in {"value":null} cites property id and
                    // JSON name value.
                    id = stringAdapter.fromJson(reader) ?: throw unexpectedNull("id", "value",
                        reader)
                }
            }
        }
        reader.endObject()
        return ChallengerChanged(
            id = id ?: throw missingProperty("id", "value", reader))
    }

    override fun toJson(writer: JsonWriter, value_: ChallengerChanged?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Writing reverses the mapping, so ChallengerChanged(id = "c1") becomes {"value":"c1"}.
        writer.name("value")
        stringAdapter.toJson(writer, value_.id)
        writer.endObject()
    }
}
