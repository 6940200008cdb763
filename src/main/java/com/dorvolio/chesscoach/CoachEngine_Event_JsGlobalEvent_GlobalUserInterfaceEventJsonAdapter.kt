/*
 * Reads and writes GlobalUserInterfaceEvent as a JSON object whose single key id holds a
 * UserInterfaceEventType. In both directions, conversion of that value is delegated to the adapter
 * the given Moshi instance provides for UserInterfaceEventType. This class therefore handles only
 * the surrounding object, key matching and required-field checks.
 */
package com.dorvolio.chesscoach

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

public class CoachEngine_Event_JsGlobalEvent_GlobalUserInterfaceEventJsonAdapter(moshi: Moshi) :
  JsonAdapter<CoachEngine.Event.JsGlobalEvent.GlobalUserInterfaceEvent>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id")

  private val userInterfaceEventTypeAdapter: JsonAdapter<UserInterfaceEventType> =
      moshi.adapter(UserInterfaceEventType::class.java, emptySet(), "id")

  public override fun toString(): String = buildString(78) {
      append("GeneratedJsonAdapter(").append("CoachEngine.Event.JsGlobalEvent.GlobalUserInterfaceEvent")
      append(')')
  }

  public override
      fun fromJson(reader: JsonReader): CoachEngine.Event.JsGlobalEvent.GlobalUserInterfaceEvent {
    var id: UserInterfaceEventType? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // Any JSON value that the delegated adapter reads as null is rejected here, so the event
          // never holds a null id.
          id = userInterfaceEventTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
              "id", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object with no id key, such as {}, leaves id null and fails with missingProperty.
    return CoachEngine.Event.JsGlobalEvent.GlobalUserInterfaceEvent(
        id = id ?: throw Util.missingProperty("id", "id", reader)
    )
  }

  public override
      fun toJson(writer: JsonWriter, value_: CoachEngine.Event.JsGlobalEvent.GlobalUserInterfaceEvent?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    userInterfaceEventTypeAdapter.toJson(writer, value_.id)
    writer.endObject()
  }
}
