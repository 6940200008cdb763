/*
 * Reads and writes PushReminderData as a flat JSON object with four keys. toJson always writes
 * them in one fixed order. fromJson accepts the keys in any order, skips unknown ones, rejects a
 * null value as soon as it is read, and rejects a missing key only after the whole object has been
 * consumed.
 */
package com.dorvolio.chesscoach

import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class PushReminderDataJsonAdapter(moshi: Moshi) : JsonAdapter<PushReminderData>() {

    /**
     * The position of each name here is the index that selectName returns, and the branches 0 to 3
     * in fromJson depend on it, so the two must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "title",
        "message",
        "timestampMs",
    )

    /**
     * One String adapter is shared by id, title and message.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "timestampMs")

    /**
     * A null reminder cannot be written directly; a caller that needs to write null must wrap the
     * adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: PushReminderData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.name("timestampMs")
        longAdapter.toJson(writer, value_.timestampMs)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): PushReminderData {
        var id: String? = null
        var title: String? = null
        var message: String? = null
        // Each local stays null until its key is seen, which is how missing keys are detected
        // after the loop; if a key appears twice, the later value wins.
        var timestampMs: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of a known key, or -1 for any other key, and leaves
            // that unknown name still to be consumed.
            val index = reader.selectName(options)
            when (index) {
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }

                1 -> {
                    title = stringAdapter.fromJson(reader)
                    if (title == null) {
                        throw Util.unexpectedNull("title", "title", reader)
                    }
                }

                2 -> {
                    message = stringAdapter.fromJson(reader)
                    if (message == null) {
                        throw Util.unexpectedNull("message", "message", reader)
                    }
                }

                3 -> {
                    timestampMs = longAdapter.fromJson(reader)
                    if (timestampMs == null) {
                        throw Util.unexpectedNull("timestampMs", "timestampMs", reader)
                    }
                }

                -1 -> {
                    // The unknown name and its whole value are skipped, so extra keys in the
                    // payload are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Any key never seen fails here: for example {"id":"a","title":"b","message":"c"} throws
        // for timestampMs.
        return PushReminderData(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            message = message ?: throw Util.missingProperty("message", "message", reader),
            timestampMs = timestampMs ?: throw Util.missingProperty("timestampMs", "timestampMs", reader),
        )
    }

    /**
     * 38 is the exact length of the returned text: 21 characters for "GeneratedJsonAdapter(", 16
     * for the class name and 1 for ")".
     */
    override fun toString(): String = buildString(38) { append("GeneratedJsonAdapter(PushReminderData)") }
}
