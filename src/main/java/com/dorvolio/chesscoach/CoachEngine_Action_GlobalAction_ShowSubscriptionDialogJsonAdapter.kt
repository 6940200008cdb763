/*
 * Converts CoachEngine.Action.GlobalAction.ShowSubscriptionDialog to and from a JSON object with
 * one string key, "source". fromJson collects that value while skipping any other keys, then
 * builds the action once the object is closed. toJson writes the key back with the same string
 * adapter. Both a JSON null and an absent "source" throw, because the property cannot hold null.
 */
package com.dorvolio.chesscoach

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class CoachEngine_Action_GlobalAction_ShowSubscriptionDialogJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CoachEngine.Action.GlobalAction.ShowSubscriptionDialog>() {
    private val options: JsonReader.Options = JsonReader.Options.of("source")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "source"
    )

    /**
     * Capacity 76 equals 21 prefix characters, plus 54 for the type name, plus 1 for the
     * parenthesis.
     */
    public override fun toString(): String = buildString(76) {
        append("GeneratedJsonAdapter(").append("CoachEngine.Action.GlobalAction.ShowSubscriptionDialog")
        append(')')
    }

    public override fun fromJson(reader: JsonReader): CoachEngine.Action.GlobalAction.ShowSubscriptionDialog {
        var source_: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A non-null string is required; for a repeated key the last value wins.
                0 -> source_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("source", "source",
                        reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue drops the whole value, including nested objects or arrays, so the
                    // loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The check happens here rather than in the loop because only after the whole object has
        // been read is it known that "source" never appeared.
        return CoachEngine.Action.GlobalAction.ShowSubscriptionDialog(
            source = source_ ?: throw Util.missingProperty("source", "source", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: CoachEngine.Action.GlobalAction.ShowSubscriptionDialog?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("source")
        stringAdapter.toJson(writer, value_.source)
        writer.endObject()
    }
}
