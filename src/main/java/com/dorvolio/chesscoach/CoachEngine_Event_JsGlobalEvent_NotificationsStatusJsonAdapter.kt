/*
 * Converts CoachEngine.Event.JsGlobalEvent.NotificationsStatus to and from a JSON object that
 * holds one required boolean, "allowed". fromJson reads the object to its end before it checks
 * that the key was present. toJson writes the single name back.
 */
package com.dorvolio.chesscoach

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class CoachEngine_Event_JsGlobalEvent_NotificationsStatusJsonAdapter(moshi: Moshi) :
    JsonAdapter<CoachEngine.Event.JsGlobalEvent.NotificationsStatus>() {
  private val options: JsonReader.Options = JsonReader.Options.of("allowed")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "allowed")

  /**
   * 73 = 21 + 51 + 1, so the builder never grows.
   */
  override fun toString(): String = buildString(73) {
      append("GeneratedJsonAdapter(").append("CoachEngine.Event.JsGlobalEvent.NotificationsStatus").append(')')
     }

  override fun fromJson(reader: JsonReader): CoachEngine.Event.JsGlobalEvent.NotificationsStatus {
    var allowed: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for "allowed" is rejected here and is not read as false.
        0 -> allowed = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("allowed", "allowed", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Because the object is closed before the required check, any trailing unknown keys are
    // consumed first.
    reader.endObject()
    return CoachEngine.Event.JsGlobalEvent.NotificationsStatus(
        allowed = allowed ?: throw Util.missingProperty("allowed", "allowed", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: CoachEngine.Event.JsGlobalEvent.NotificationsStatus?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("allowed")
    booleanAdapter.toJson(writer, value.allowed)
    writer.endObject()
  }
}
