/*
 * Maps AnalyticsSetValue to a JSON object whose forKey string fills key and whose value string
 * fills value. toJson writes forKey, then value. fromJson reads names in any order and skips
 * unknown ones. It checks for null as each value is read, and for absent fields once the object is
 * closed.
 */
package com.dorvolio.chesscoach

import com.dorvolio.chesscoach.CoachEngine.Action.AnalyticsAction.AnalyticsSetValue
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

public class CoachEngine_Action_AnalyticsAction_AnalyticsSetValueJsonAdapter(moshi: Moshi) :
    JsonAdapter<AnalyticsSetValue>() {
  private val options: JsonReader.Options = JsonReader.Options.of("forKey", "value")

  /**
   * This single string adapter serves both forKey and value, for writing and for reading.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "key")

  public override fun toJson(writer: JsonWriter, `value_`: AnalyticsSetValue?): Unit {
    if (`value_` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("forKey")
    stringAdapter.toJson(writer, `value_`.key)
    writer.name("value")
    stringAdapter.toJson(writer, `value_`.value)
    writer.endObject()
  }

  public override fun fromJson(reader: JsonReader): AnalyticsSetValue {
    var key: String? = null
    var value_: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
             key = stringAdapter.fromJson(reader) ?: throw unexpectedNull("key", "forKey",
                 reader)
        }
        1 -> {
             // A null here throws at once, while a duplicate value name simply replaces the
             // earlier string.
             value_ = stringAdapter.fromJson(reader) ?: throw unexpectedNull("value__", "value",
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
    // Example: {"value":"1","forKey":"k"} yields key k and value 1, because the order of names
    // does not matter.
    return AnalyticsSetValue(
        key = key ?: throw missingProperty("key", "forKey", reader),
        value = value_ ?: throw missingProperty("value__", "value", reader)
    )
  }

  public override fun toString(): String = buildString(74) {
      append("GeneratedJsonAdapter(").append("CoachEngine.Action.AnalyticsAction.AnalyticsSetValue").append(')')
    }
}
