/*
 * Moshi adapter that reads and writes CloudApiResultJson by hand. fromJson walks the object's
 * names, keeps the message value, skips every other name and value, and then builds the result.
 * toJson writes a single message field. String values go through a nullable delegate adapter
 * obtained from the supplied Moshi instance.
 */
package com.dorvolio.chesscoach.cloudFunctions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CloudApiResultJsonJsonAdapter(moshi: Moshi) : JsonAdapter<CloudApiResultJson>() {
    /**
     * selectName returns an index into this list, so 0 means message and -1 means any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("message")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
            String::class.java,
            emptySet(),
            "message",
        )

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("CloudApiResultJson").append(')')
    }

    override fun fromJson(reader: JsonReader): CloudApiResultJson {
        var messageValue: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If message appears more than once, the last value wins; if it is absent, the
                // result is null.
                0 -> messageValue = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its value must be skipped to keep the reader positioned on
                    // the next name.
                    reader.skipValue()
                }
            }
        }
        // endObject is needed to consume the closing brace, so the reader stays valid for any
        // enclosing JSON.
        reader.endObject()

        @Suppress("KotlinConstantConditions")
        return CloudApiResultJson(
            message = messageValue,
        )
    }

    override fun toJson(writer: JsonWriter, value_: CloudApiResultJson?) {
        // Writing a null value fails here; wrapping the adapter with nullSafe handles null before
        // this method runs.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)
        writer.endObject()
    }
}
