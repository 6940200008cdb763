/*
 * Reads and writes a ViewDidAppear event whose single JSON key, "viewName", is converted through
 * the adapter Moshi provides for Screen. On read, other keys are skipped, and the last "viewName"
 * value wins if the key repeats. The event is built only once the object is closed and the value
 * is known to be non-null. On write, the screen goes back out under that same key.
 */
package com.dorvolio.chesscoach

import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.dorvolio.chesscoach.CoachEngine.Event
import com.squareup.moshi.internal.Util

class CoachEngine_Event_JsGlobalEvent_ViewDidAppearJsonAdapter(moshi: Moshi) :
    JsonAdapter<Event.JsGlobalEvent.ViewDidAppear>() {
    private val options: JsonReader.Options = JsonReader.Options.of("viewName")
    /**
     * The JSON key and the Kotlin property are both viewName, but the value type is Screen, so
     * what JSON form is accepted depends on that adapter.
     */
    private val screenAdapter: JsonAdapter<Screen> = moshi.adapter(Screen::class.java, emptySet(), "viewName")

    override fun toString(): String =
        buildString(67) { append("GeneratedJsonAdapter(CoachEngine.Event.JsGlobalEvent.ViewDidAppear)") }

    override fun fromJson(reader: JsonReader): Event.JsGlobalEvent.ViewDidAppear {
        reader.beginObject()
        var viewName: Screen? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    // Skipping keeps unfamiliar keys from failing the parse.
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null is rejected here with the name "viewName".
                    viewName = screenAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("viewName", "viewName", reader)
                }
            }
        }
        reader.endObject()
        // A missing key throws, so every ViewDidAppear built here carries a screen.
        return Event.JsGlobalEvent.ViewDidAppear(
            viewName = viewName
                ?: throw Util.missingProperty("viewName", "viewName", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: Event.JsGlobalEvent.ViewDidAppear?) {
        // A null event cannot be written directly; use nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("viewName")
        screenAdapter.toJson(writer, value_.viewName)
        writer.endObject()
    }
}
