/*
 * Reads and writes a ShowGameSubscriptionDialog as a JSON object with one required string member,
 * "source", using Moshi's String adapter in both directions.
 */
package com.dorvolio.chesscoach

import com.dorvolio.chesscoach.CoachEngine.Action.GameAction.ShowGameSubscriptionDialog
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

public class CoachEngine_Action_GameAction_ShowGameSubscriptionDialogJsonAdapter(moshi: Moshi) :
    JsonAdapter<ShowGameSubscriptionDialog>() {
    private val options: JsonReader.Options = JsonReader.Options.of("source")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "source")

    /**
     * 78 is the exact output length: the 21-character prefix, the 56-character type name and the
     * closing parenthesis.
     */
    public override fun toString(): String = buildString(78) {
        append("GeneratedJsonAdapter(").append("CoachEngine.Action.GameAction.ShowGameSubscriptionDialog")
            .append(')')
    }

    public override fun fromJson(reader: JsonReader): ShowGameSubscriptionDialog {
        var source: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A "source" of JSON null is rejected here rather than kept as null, so a
                    // member that is present but null fails with a different message from one that
                    // is missing.
                    source = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("source",
                        "source", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ShowGameSubscriptionDialog(
            source = source ?: throw Util.missingProperty("source", "source", reader)
        )
    }

    /**
     * Throws on a null value instead of writing JSON null. Callers that need nullable output must
     * wrap this adapter with nullSafe.
     */
    public override fun toJson(writer: JsonWriter, value_: ShowGameSubscriptionDialog?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("source")
        stringAdapter.toJson(writer, value_.source)
        writer.endObject()
    }
}
