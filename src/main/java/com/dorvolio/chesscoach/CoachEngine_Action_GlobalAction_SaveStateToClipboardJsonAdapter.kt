/*
 * Maps a SaveStateToClipboard action to a JSON object with a single string key, "stateString", and
 * back. Moshi's String adapter is looked up once in the constructor and used in both directions.
 * fromJson skips unrecognized keys and keeps the last stateString seen. It refuses null or absence
 * with a JsonDataException. toJson emits just that key.
 */
package com.dorvolio.chesscoach

import com.dorvolio.chesscoach.CoachEngine.Action.GlobalAction.SaveStateToClipboard
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

internal class CoachEngine_Action_GlobalAction_SaveStateToClipboardJsonAdapter : JsonAdapter<SaveStateToClipboard> {
    private val options: JsonReader.Options

    private val stringAdapter: JsonAdapter<String>

    public constructor(moshi: Moshi) {
        // Only stateString is recognized; selectName returns index 0 for it and -1 for any other
        // name.
        this.options = JsonReader.Options.of("stateString")
        this@CoachEngine_Action_GlobalAction_SaveStateToClipboardJsonAdapter.stringAdapter =
                moshi.adapter<String>(String::class.java, emptySet(), "stateString")
    }

    override fun fromJson(reader: JsonReader): SaveStateToClipboard {
        var stateString: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // The string content is not checked or changed here. An empty string is
                    // accepted as a real value, and only JSON null is refused.
                    stateString = stringAdapter.fromJson(reader) ?: throw unexpectedNull("stateString",
                            "stateString", reader)
                }
            }
        }
        reader.endObject()
        // Built after the closing brace has been consumed. When stateString never appeared,
        // missingProperty throws with the reader's path.
        return SaveStateToClipboard(
                stateString
                        ?: throw missingProperty("stateString", "stateString", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SaveStateToClipboard?) {
        // Null input throws instead of producing JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("stateString")
            stringAdapter.toJson(writer, value_.stateString)
            writer.endObject()
        }
    }

    /**
     * 74 = 21 prefix characters + 52 of type name + 1.
     */
    public override fun toString(): String = buildString(74) {
        append("GeneratedJsonAdapter(").append("CoachEngine.Action.GlobalAction.SaveStateToClipboard")
        append(')')
    }
}
