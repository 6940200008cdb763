/*
 * Converts CoachEngine.Event.JsGlobalEvent.Link to and from a JSON object with one required
 * string, "url". fromJson collects the value while it scans names, and toJson writes it back under
 * the same name.
 */
package com.dorvolio.chesscoach

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class CoachEngine_Event_JsGlobalEvent_LinkJsonAdapter(moshi: Moshi) :
    JsonAdapter<CoachEngine.Event.JsGlobalEvent.Link>() {
  private val options: JsonReader.Options = JsonReader.Options.of("url")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "url")

  /**
   * Capacity 58 is the exact label length: 21 + 36 + 1.
   */
  override fun toString(): String = buildString(58) {
      append("GeneratedJsonAdapter(").append("CoachEngine.Event.JsGlobalEvent.Link").append(')')
     }

  override fun fromJson(reader: JsonReader): CoachEngine.Event.JsGlobalEvent.Link {
    var url: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Index 0 is "url", the only option, and a JSON null for it fails here.
        0 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If "url" never appeared, the object is still fully read before this throws.
    return CoachEngine.Event.JsGlobalEvent.Link(
        url = url ?: throw Util.missingProperty("url", "url", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: CoachEngine.Event.JsGlobalEvent.Link?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    stringAdapter.toJson(writer, value.url)
    writer.endObject()
  }
}
