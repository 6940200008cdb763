/*
 * Converts a ForceRemoteConfigUpdate action to and from a JSON object with one key, "value", whose
 * content is handled by the RemoteConfig adapter that Moshi supplies at construction. fromJson
 * walks every key and keeps the last "value" it sees. It builds the action only after endObject,
 * so key order and extra keys do not matter. toJson writes the same single key, so output from one
 * direction reads back through the other.
 */
package com.dorvolio.chesscoach

import com.dorvolio.chesscoach.CoachEngine.Action.GlobalAction.ForceRemoteConfigUpdate
import com.dorvolio.chesscoach.remoteConfig.RemoteConfig
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

internal class CoachEngine_Action_GlobalAction_ForceRemoteConfigUpdateJsonAdapter : JsonAdapter<ForceRemoteConfigUpdate> {
    /**
     * Name table for selectName: "value" maps to index 0, and any other key yields -1.
     */
    private val options: JsonReader.Options

    private val remoteConfigAdapter: JsonAdapter<RemoteConfig>

    public constructor(moshi: Moshi) {
        this.options = JsonReader.Options.of("value")
        this@CoachEngine_Action_GlobalAction_ForceRemoteConfigUpdateJsonAdapter.remoteConfigAdapter =
                moshi.adapter<RemoteConfig>(RemoteConfig::class.java, emptySet(), "value")
    }

    override fun fromJson(reader: JsonReader): ForceRemoteConfigUpdate {
        var `value`: RemoteConfig? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their whole value, nested objects
                    // included, so extra fields do not break reading.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null fails at once through unexpectedNull. A repeated "value" key
                    // overwrites the earlier result.
                    `value` = remoteConfigAdapter.fromJson(reader) ?: throw unexpectedNull("value__",
                            "value", reader)
                }
            }
        }
        reader.endObject()
        // Runs only after the whole object is consumed; if "value" never appeared, missingProperty
        // reports it with the reader's path.
        return ForceRemoteConfigUpdate(
                `value`
                        ?: throw missingProperty("value__", "value", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ForceRemoteConfigUpdate?) {
        // A null action is refused rather than written as JSON null; callers who need null output
        // wrap this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("value")
            remoteConfigAdapter.toJson(writer, value_.value)
            writer.endObject()
        }
    }

    /**
     * Capacity 77 is the exact final length: 21 characters of prefix, 55 of type name and 1
     * closing parenthesis.
     */
    public override fun toString(): String = buildString(77) {
        append("GeneratedJsonAdapter(").append("CoachEngine.Action.GlobalAction.ForceRemoteConfigUpdate")
        append(')')
    }
}
