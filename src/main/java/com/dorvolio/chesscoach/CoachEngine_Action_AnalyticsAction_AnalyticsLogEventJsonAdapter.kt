/*
 * Maps AnalyticsLogEvent to a JSON object with an eventName string and a withEventProperties
 * object of string values, which fills the properties field. toJson writes both names in that
 * fixed order. fromJson accepts them in any order and skips unknown names. It builds the event
 * only after the object closes, failing if either field is null or absent.
 */
package com.dorvolio.chesscoach

import com.dorvolio.chesscoach.CoachEngine.Action.AnalyticsAction.AnalyticsLogEvent
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

public class CoachEngine_Action_AnalyticsAction_AnalyticsLogEventJsonAdapter(moshi: Moshi) :
    JsonAdapter<AnalyticsLogEvent>() {
  private val options: JsonReader.Options = JsonReader.Options.of("eventName", "withEventProperties")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "eventName")

  /**
   * Types.newParameterizedType is needed here because a class literal cannot carry the String,
   * String type arguments.
   */
  private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java),
      emptySet(), "properties")

  public override fun toJson(writer: JsonWriter, `value_`: AnalyticsLogEvent?): Unit {
    if (`value_` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("eventName")
    stringAdapter.toJson(writer, `value_`.eventName)
    writer.name("withEventProperties")
    mapOfStringStringAdapter.toJson(writer, `value_`.properties)
    writer.endObject()
  }

  public override fun fromJson(reader: JsonReader): AnalyticsLogEvent {
    var eventName: String? = null
    var properties: Map<String, String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
             eventName = stringAdapter.fromJson(reader) ?: throw unexpectedNull("eventName",
                 "eventName", reader)
        }
        1 -> {
             // A repeated name overwrites the earlier map, so the last occurrence wins. An
             // explicit null throws at once, naming both properties and withEventProperties.
             properties = mapOfStringStringAdapter.fromJson(reader) ?: throw
                 unexpectedNull("properties", "withEventProperties", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"eventName":"x"} is read to its end and then throws for the missing
    // withEventProperties, since the checks run only here.
    return AnalyticsLogEvent(
        eventName = eventName ?: throw missingProperty("eventName", "eventName", reader),
        properties = properties ?: throw missingProperty("properties", "withEventProperties",
            reader)
    )
  }

  public override fun toString(): String = buildString(74) {
      append("GeneratedJsonAdapter(").append("CoachEngine.Action.AnalyticsAction.AnalyticsLogEvent").append(')')
    }
}
