/*
 * Reads and writes a SubscriptionStatusEvent as a JSON object whose only key,
 * "subscriptionStatus", holds a nested object. The nested object is handed whole to the adapter
 * Moshi returns for SubscriptionStatus, so its own required fields are checked there. This class
 * only enforces that the wrapper key is present and not null. Unknown keys beside it are skipped.
 */
package com.dorvolio.chesscoach

import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.dorvolio.chesscoach.CoachEngine.Event
import com.dorvolio.chesscoach.CoachEngine.SubscriptionStatus
import com.squareup.moshi.internal.Util

class CoachEngine_Event_JsGlobalEvent_SubscriptionStatusEventJsonAdapter(moshi: Moshi) :
    JsonAdapter<Event.JsGlobalEvent.SubscriptionStatusEvent>() {
    private val options: JsonReader.Options = JsonReader.Options.of("subscriptionStatus")
    /**
     * The third argument names the property in error messages raised by the nested adapter; it
     * does not change which JSON key is read.
     */
    private val subscriptionStatusAdapter: JsonAdapter<SubscriptionStatus> =
        moshi.adapter(SubscriptionStatus::class.java, emptySet(), "subscriptionStatus")

    override fun toString(): String =
        buildString(77) { append("GeneratedJsonAdapter(CoachEngine.Event.JsGlobalEvent.SubscriptionStatusEvent)") }

    override fun fromJson(reader: JsonReader): Event.JsGlobalEvent.SubscriptionStatusEvent {
        reader.beginObject()
        var subscriptionStatus: SubscriptionStatus? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    // skipValue discards a nested value of any depth, so an unexpected object or
                    // array beside the status does not break parsing.
                    reader.skipValue()
                }

                0 -> {
                    // The nested adapter consumes the whole inner object before control returns to
                    // this loop. A JSON null is refused here instead of producing an event without
                    // a status.
                    subscriptionStatus = subscriptionStatusAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("subscriptionStatus", "subscriptionStatus", reader)
                }
            }
        }
        reader.endObject()
        // If the key is absent, this throws after endObject, so the whole wrapper has already been
        // read when the error is raised.
        return Event.JsGlobalEvent.SubscriptionStatusEvent(
            subscriptionStatus = subscriptionStatus
                ?: throw Util.missingProperty("subscriptionStatus", "subscriptionStatus", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: Event.JsGlobalEvent.SubscriptionStatusEvent?) {
        // A null event is refused outright; the nested status is written through its own adapter.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("subscriptionStatus")
        subscriptionStatusAdapter.toJson(writer, value_.subscriptionStatus)
        writer.endObject()
    }
}
