/*
 * Converts ActiveHudButtonChanged to and from a JSON object whose single required member is
 * "name", holding a string. Reading ignores every other key and fails if "name" is absent or null.
 * Writing emits only that one key.
 */
package com.dorvolio.chesscoach

import com.dorvolio.chesscoach.CoachEngine.Event.JsGlobalEvent.ActiveHudButtonChanged
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class CoachEngine_Event_JsGlobalEvent_ActiveHudButtonChangedJsonAdapter(moshi: Moshi) :
    JsonAdapter<ActiveHudButtonChanged>() {

    /**
     * Index 0 is the only match fromJson handles, and any other key yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "name")

    override fun toString(): String = buildString(76) {
        append("GeneratedJsonAdapter(CoachEngine.Event.JsGlobalEvent.ActiveHudButtonChanged)")
    }

    override fun fromJson(reader: JsonReader): ActiveHudButtonChanged {
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A repeated "name" keeps the last value read. An explicit null fails here
                    // immediately rather than at the missing-property check below.
                    name = stringAdapter.fromJson(reader) ?: throw unexpectedNull("name", "name",
                        reader)
                }
            }
        }
        reader.endObject()
        // An empty object {} reaches this point with name still null and fails with a
        // missing-property error.
        return ActiveHudButtonChanged(
            name = name ?: throw missingProperty("name", "name", reader))
    }

    override fun toJson(writer: JsonWriter, value_: ActiveHudButtonChanged?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }
}
