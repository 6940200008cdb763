/*
 * Converts CoachChanged events to and from a JSON object whose single key "value" carries the
 * event's id string. fromJson walks the object's names against the options table and builds the
 * event only after the closing brace. toJson writes the same one-key shape, so a value it writes
 * reads back unchanged. String handling is delegated to an adapter taken once from the supplied
 * Moshi instance at construction.
 */
package com.dorvolio.chesscoach

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

public class CoachEngine_Event_JsGlobalEvent_CoachChangedJsonAdapter(moshi: Moshi) :
  JsonAdapter<CoachEngine.Event.JsGlobalEvent.CoachChanged>() {
  private val options: JsonReader.Options = JsonReader.Options.of("value")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  public override fun toString(): String = buildString(66) {
      append("GeneratedJsonAdapter(").append("CoachEngine.Event.JsGlobalEvent.CoachChanged")
      append(')')
  }

  public override fun fromJson(reader: JsonReader): CoachEngine.Event.JsGlobalEvent.CoachChanged {
    var id: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Index 0 is "value". A JSON null there fails at once, and a repeated key simply
        // overwrites the earlier id.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "value", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CoachEngine.Event.JsGlobalEvent.CoachChanged(
        id = id ?: throw Util.missingProperty("id", "value", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: CoachEngine.Event.JsGlobalEvent.CoachChanged?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("value")
    stringAdapter.toJson(writer, value_.id)
    writer.endObject()
  }
}
