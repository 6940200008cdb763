/*
 * Converts a RequestLessonDialog event to and from a JSON object holding one string under
 * "lessonName". fromJson walks the object key by key and skips other keys. It builds the event
 * only after the closing brace, so an absent key can be reported. toJson writes that single key
 * back.
 */
package com.dorvolio.chesscoach

import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.dorvolio.chesscoach.CoachEngine.Event
import com.squareup.moshi.internal.Util

class CoachEngine_Event_JsGlobalEvent_RequestLessonDialogJsonAdapter(moshi: Moshi) :
    JsonAdapter<Event.JsGlobalEvent.RequestLessonDialog>() {
    /**
     * Only "lessonName" can match, at index 0; selectName returns -1 for every other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("lessonName")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "lessonName")

    override fun toString(): String =
        buildString(73) { append("GeneratedJsonAdapter(CoachEngine.Event.JsGlobalEvent.RequestLessonDialog)") }

    override fun fromJson(reader: JsonReader): Event.JsGlobalEvent.RequestLessonDialog {
        reader.beginObject()
        var lessonName: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Name and value are consumed together so the reader lands on the next key,
                    // e.g. {"x":[1,2],"lessonName":"Pins"} still yields "Pins".
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null fails here with both the property and the JSON name; a
                    // repeated key simply overwrites the earlier value.
                    lessonName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("lessonName", "lessonName", reader)
                }
            }
        }
        reader.endObject()
        // A key never seen leaves lessonName null, which becomes a missing-property error rather
        // than an event with an empty name.
        return Event.JsGlobalEvent.RequestLessonDialog(
            lessonName = lessonName
                ?: throw Util.missingProperty("lessonName", "lessonName", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: Event.JsGlobalEvent.RequestLessonDialog?) {
        // A null value is rejected rather than written, so nullable output needs the adapter
        // wrapped with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("lessonName")
        stringAdapter.toJson(writer, value_.lessonName)
        writer.endObject()
    }
}
