/*
 * Maps a ShowGameText to and from a JSON object with the members "title", "text" and "data". The
 * Kotlin message property travels under the JSON name "text". One shared String adapter serves
 * both title and text, while data goes through a nullable TextDialogData adapter and is the only
 * optional member. fromJson collects the three values in locals and builds the object after the
 * closing brace, and toJson writes the three members in a fixed order.
 */
package com.dorvolio.chesscoach

import com.dorvolio.chesscoach.CoachEngine.Action.GameAction.ShowGameText
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

public class CoachEngine_Action_GameAction_ShowGameTextJsonAdapter(moshi: Moshi) : JsonAdapter<ShowGameText>() {
    /**
     * selectName returns 0, 1 and 2 in this order, so reordering the names means renumbering the
     * when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "text", "data")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    private val nullableTextDialogDataAdapter: JsonAdapter<TextDialogData?> = moshi.adapter(TextDialogData::class.java,
        emptySet(), "data")

    /**
     * 64 = 21 for the prefix + 42 for "CoachEngine.Action.GameAction.ShowGameText" + 1 for the
     * parenthesis.
     */
    public override fun toString(): String = buildString(64) {
        append("GeneratedJsonAdapter(").append("CoachEngine.Action.GameAction.ShowGameText").append(')')
    }

    public override fun fromJson(reader: JsonReader): ShowGameText {
        var title: String? = null
        var message: String? = null
        var data: TextDialogData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
                        reader)
                }
                1 -> {
                    // The error names both the Kotlin property "message" and the JSON key "text",
                    // because they differ.
                    message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message", "text",
                        reader)
                }
                2 -> {
                    // No null check here: a JSON null and an absent "data" both leave data as
                    // null, and construction accepts that.
                    data = nullableTextDialogDataAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ShowGameText(
            title = title ?: throw Util.missingProperty("title", "title", reader),
            message = message ?: throw Util.missingProperty("message", "text", reader),
            data = data
        )
    }

    public override fun toJson(writer: JsonWriter, value_: ShowGameText?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("text")
        stringAdapter.toJson(writer, value_.message)
        // The "data" name is emitted even when the value is null. Whether it then appears as null
        // or is dropped depends on the writer's serializeNulls setting.
        writer.name("data")
        nullableTextDialogDataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }
}
