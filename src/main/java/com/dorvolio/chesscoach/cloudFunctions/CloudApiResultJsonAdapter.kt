/*
 * Converts a CloudApiResult to and from a JSON object with a required "result" field and an
 * optional "message" string. fromJson reads the keys in any order and skips unknown ones. It
 * throws if "result" is absent or null and leaves message null when it is absent or null. toJson
 * writes both keys and rejects a null object.
 */
package com.dorvolio.chesscoach.cloudFunctions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class CloudApiResultJsonAdapter(moshi: Moshi) : JsonAdapter<CloudApiResult>() {

    private val options: JsonReader.Options = JsonReader.Options.of("result", "message")

    private val apiActionResultAdapter: JsonAdapter<ApiActionResult> =
            moshi.adapter(ApiActionResult::class.java, emptySet(), "result")

    /**
     * This adapter is nullable, so a JSON null message is accepted rather than raising an error.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "message")

    override fun fromJson(reader: JsonReader): CloudApiResult {
        var result: ApiActionResult? = null
        // Both holders start null; for result that means "not seen", while for message null is
        // also a valid final value.
        var message: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A null "result" throws here, whereas a missing one is caught only after the
                    // whole object has been read.
                    result = apiActionResultAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "result", "result", reader)
                }
                // Accepts a string or null; a repeated key keeps the last value.
                1 -> message = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Consuming both name and value keeps the reader positioned for the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only result is enforced; {"result":…} with no message yields message = null.
        return CloudApiResult(result = result ?: throw Util.missingProperty("result", "result",
                reader), message = message)
    }

    /**
     * The parameter is named result, so result.result below is the model's field, not the
     * parameter.
     */
    override fun toJson(writer: JsonWriter, result: CloudApiResult?) {
        if (result == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        apiActionResultAdapter.toJson(writer, result.result)
        writer.name("message")
        // A null message still has its name written; whether it appears in the output depends on
        // the writer's null handling.
        nullableStringAdapter.toJson(writer, result.message)
        writer.endObject()
    }

    /**
     * 36 = 21 for "GeneratedJsonAdapter(" + 14 for "CloudApiResult" + 1 for ')'.
     */
    override fun toString(): String = buildString(36) {
            append("GeneratedJsonAdapter(").append("CloudApiResult").append(')')
        }
}
