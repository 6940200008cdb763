/*
 * Maps a Delay to and from a JSON object holding one required whole number, stored under the key
 * "durationMs" while the Kotlin property is duration.
 */
package com.dorvolio.chesscoach

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

internal class CoachEngine_Action_GameAction_DelayJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CoachEngine.Action.GameAction.Delay>() {
  /**
   * Only "durationMs" is recognized, so a key spelled "duration" is skipped as unknown and ends in
   * a missing-property error.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("durationMs")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
      emptySet(), "duration")

  override fun fromJson(reader: JsonReader): CoachEngine.Action.GameAction.Delay {
    var duration: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Reads through Moshi's Long adapter, so {"durationMs":1500} gives duration 1500. A JSON
        // null throws, naming both the property and the JSON key.
        0 -> duration = longAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("duration", "durationMs", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Without any "durationMs" key this throws, because there is no default duration.
    return CoachEngine.Action.GameAction.Delay(
        duration = duration ?: throw Util.missingProperty("duration", "durationMs", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: CoachEngine.Action.GameAction.Delay?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // The JSON name differs from the property name, so writing "durationMs" here is what keeps the
    // output readable by fromJson.
    writer.name("durationMs")
    longAdapter.toJson(writer, value_.duration)
    writer.endObject()
  }

  override fun toString(): String = buildString(57) {
      append("GeneratedJsonAdapter(CoachEngine.Action.GameAction.Delay)") }
}
