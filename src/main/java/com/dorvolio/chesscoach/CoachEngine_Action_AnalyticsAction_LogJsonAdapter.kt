/*
 * Maps the Log action to a JSON object with level and message strings, where the JSON name level
 * carries the Kotlin tag field. Writing emits level, then message. Reading accepts either order,
 * drops unknown names with their values, and needs both fields present and non-null.
 */
package com.dorvolio.chesscoach

import com.dorvolio.chesscoach.CoachEngine.Action.AnalyticsAction.Log
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

public class CoachEngine_Action_AnalyticsAction_LogJsonAdapter(moshi: Moshi) : JsonAdapter<Log>() {
  private val options: JsonReader.Options = JsonReader.Options.of("level", "message")

  /**
   * The same string adapter reads and writes both tag and message.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "tag")

  public override fun toJson(writer: JsonWriter, `value_`: Log?): Unit {
    if (`value_` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("level")
    stringAdapter.toJson(writer, `value_`.tag)
    writer.name("message")
    stringAdapter.toJson(writer, `value_`.message)
    writer.endObject()
  }

  public override fun fromJson(reader: JsonReader): Log {
    var tag: String? = null
    var message: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
             // Errors raised here carry both tag and level, since the JSON name differs from the
             // property name.
             tag = stringAdapter.fromJson(reader) ?: throw unexpectedNull("tag", "level",
                 reader)
        }
        1 -> {
             message = stringAdapter.fromJson(reader) ?: throw unexpectedNull("message", "message",
                 reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"level":"w","extra":1,"message":"m"} skips extra and returns a Log with tag w and
    // message m.
    return Log(
        tag = tag ?: throw missingProperty("tag", "level", reader),
        message = message ?: throw missingProperty("message", "message", reader)
    )
  }

  public override fun toString(): String = buildString(60) {
      append("GeneratedJsonAdapter(").append("CoachEngine.Action.AnalyticsAction.Log").append(')')
    }
}
