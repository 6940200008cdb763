/*
 * Converts CoachEngine.Action.GlobalAction.ShowText to and from a JSON object with the keys
 * "title", "text" and "data". Both strings go through one shared String adapter, while "data" uses
 * an adapter that accepts null for TextDialogData. The property message is stored under the JSON
 * key "text", so the second argument to the Util error calls is that JSON name. The title and the
 * text are required; "data" may be absent or null and then stays null.
 */
package com.dorvolio.chesscoach

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class CoachEngine_Action_GlobalAction_ShowTextJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CoachEngine.Action.GlobalAction.ShowText>() {
    /**
     * The indexes that selectName returns follow this order: 0 title, 1 text, 2 data.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "text", "data")

    /**
     * One adapter serves both string keys; "title" is only the name it reports.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "title"
    )

    private val nullableTextDialogDataAdapter: JsonAdapter<TextDialogData?> =
        moshi.adapter<TextDialogData?>(
            TextDialogData::class.java,
            emptySet(),
            "data"
        )

    /**
     * Capacity 62 is 21 + 40 + 1: the prefix, the type name and the closing parenthesis.
     */
    public override fun toString(): String = buildString(62) {
        append("GeneratedJsonAdapter(").append("CoachEngine.Action.GlobalAction.ShowText").append(')')
    }

    public override fun fromJson(reader: JsonReader): CoachEngine.Action.GlobalAction.ShowText {
        var title_: String? = null
        var message_: String? = null
        var data_: TextDialogData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
                        reader)
                // The Kotlin property is message while the key read is "text", so errors name
                // both.
                1 -> message_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message", "text",
                        reader)
                // No null check is made, so JSON null and an absent key both leave data_ null.
                2 -> data_ = nullableTextDialogDataAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object that lacks "title" or "text" throws here, naming the property first and the
        // JSON key second.
        return CoachEngine.Action.GlobalAction.ShowText(
            title = title_ ?: throw Util.missingProperty("title", "title", reader),
            message = message_ ?: throw Util.missingProperty("message", "text", reader),
            data = data_
        )
    }

    public override fun toJson(writer: JsonWriter, value_: CoachEngine.Action.GlobalAction.ShowText?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("text")
        stringAdapter.toJson(writer, value_.message)
        writer.name("data")
        // A null data goes through the nullable adapter instead of throwing, so it round-trips as
        // null.
        nullableTextDialogDataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }
}
