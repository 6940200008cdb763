/*
 * Converts CoachEngine.Event.JsGlobalEvent.PlayerResponse between JSON and the event, with a
 * required string "action" and an optional string "parameters". The two fields use string adapters
 * that differ only in declared nullability. fromJson gathers both values while it scans names, and
 * toJson writes action and then parameters.
 */
package com.dorvolio.chesscoach

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class CoachEngine_Event_JsGlobalEvent_PlayerResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<CoachEngine.Event.JsGlobalEvent.PlayerResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("action", "parameters")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "action")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "parameters")

  /**
   * 68 = 21 + 46 + 1, the exact label length.
   */
  override fun toString(): String = buildString(68) {
      append("GeneratedJsonAdapter(").append("CoachEngine.Event.JsGlobalEvent.PlayerResponse").append(')')
     }

  override fun fromJson(reader: JsonReader): CoachEngine.Event.JsGlobalEvent.PlayerResponse {
    var action: String? = null
    var parameters: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> action = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("action", "action", reader)
        // There is no null check here: a JSON null and an absent key both give a null parameters
        // value.
        1 -> parameters = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only action can raise a missing-property error.
    return CoachEngine.Event.JsGlobalEvent.PlayerResponse(
        action = action ?: throw Util.missingProperty("action", "action", reader),
        parameters = parameters
    )
  }

  override fun toJson(writer: JsonWriter, value: CoachEngine.Event.JsGlobalEvent.PlayerResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("action")
    stringAdapter.toJson(writer, value.action)
    writer.name("parameters")
    // A null parameters is written as JSON null, which Moshi's writer omits along with its name
    // unless serializeNulls is on.
    nullableStringAdapter.toJson(writer, value.parameters)
    writer.endObject()
  }
}
