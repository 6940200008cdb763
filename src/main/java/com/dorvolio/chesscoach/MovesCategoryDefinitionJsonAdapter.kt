/*
 * Reads and writes MovesCategoryDefinition as a JSON object with string keys title and text, both
 * through one shared string adapter. Keys may come in any order, unknown keys are skipped, and a
 * repeated key keeps its last value. Both fields must be present and non-null.
 */
package com.dorvolio.chesscoach

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MovesCategoryDefinitionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MovesCategoryDefinition>() {

    private val options: JsonReader.Options = JsonReader.Options.of("title", "text")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "title"
    )

    override fun fromJson(reader: JsonReader): MovesCategoryDefinition {
        reader.beginObject()
        var title: String? = null
        var text: String? = null

        while (reader.hasNext()) {
            // Index 0 is title and 1 is text, matching the options order; -1 marks a name outside
            // the options.
            when (reader.selectName(options)) {
                // An explicit null fails at once, while an absent key fails only after endObject
                // through missingProperty.
                0 -> title = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("title", "title", reader)
                1 -> text = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("text", "text", reader)
                -1 -> {
                    // The unmatched name is still unread, so it is consumed before its value is
                    // skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        return MovesCategoryDefinition(
            title ?: throw Util.missingProperty("title", "title", reader),
            text ?: throw Util.missingProperty("text", "text", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: MovesCategoryDefinition?) {
        // Null is refused; nullable values need this adapter wrapped with nullSafe.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)

        writer.name("text")
        stringAdapter.toJson(writer, value_.text)

        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 45 is the exact length: 21 for "GeneratedJsonAdapter(", 23 for
        // "MovesCategoryDefinition" and 1 for the closing parenthesis.
        return buildString(45) {
            append("GeneratedJsonAdapter(").append("MovesCategoryDefinition")
                                           .append(')')
        }
    }
}
