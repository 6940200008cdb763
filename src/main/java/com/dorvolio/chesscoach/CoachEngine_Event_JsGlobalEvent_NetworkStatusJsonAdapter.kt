/*
 * Converts CoachEngine.Event.JsGlobalEvent.NetworkStatus to and from a JSON object that holds one
 * required boolean, "reachable". fromJson rejects an explicit null at once and a missing key after
 * the object closes. toJson writes the single name back.
 */
package com.dorvolio.chesscoach

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class CoachEngine_Event_JsGlobalEvent_NetworkStatusJsonAdapter(moshi: Moshi) :
    JsonAdapter<CoachEngine.Event.JsGlobalEvent.NetworkStatus>() {
  private val options: JsonReader.Options = JsonReader.Options.of("reachable")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "reachable")

  /**
   * 67 = 21 + 45 + 1, the exact label length.
   */
  override fun toString(): String = buildString(67) {
      append("GeneratedJsonAdapter(").append("CoachEngine.Event.JsGlobalEvent.NetworkStatus").append(')')
     }

  override fun fromJson(reader: JsonReader): CoachEngine.Event.JsGlobalEvent.NetworkStatus {
    var reachable: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> reachable = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("reachable", "reachable", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Other keys are dropped together with their values, so extra fields from the sender are
          // tolerated.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CoachEngine.Event.JsGlobalEvent.NetworkStatus(
        reachable = reachable ?: throw Util.missingProperty("reachable", "reachable", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: CoachEngine.Event.JsGlobalEvent.NetworkStatus?) {
    // Writing a null event throws here; wrap the adapter with nullSafe() to allow it.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("reachable")
    booleanAdapter.toJson(writer, value.reachable)
    writer.endObject()
  }
}
