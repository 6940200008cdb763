/*
 * Converts CoachEngineState to and from a JSON object holding one string field, data. Writing
 * emits exactly that field. Reading walks the object's names, keeps the last data value seen, and
 * skips any other name along with its value. It fails if data is null or never appears.
 */
package com.dorvolio.chesscoach

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

public class CoachEngineStateJsonAdapter(moshi: Moshi) : JsonAdapter<CoachEngineState>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "data")

  public override fun toJson(writer: JsonWriter, `value_`: CoachEngineState?): Unit {
    if (`value_` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    stringAdapter.toJson(writer, `value_`.data)
    writer.endObject()
  }

  public override fun fromJson(reader: JsonReader): CoachEngineState {
    var data_: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the position of the name in options, here 0 for data, or -1 for any
      // name not listed.
      when (reader.selectName(options)) {
        0 -> {
             data_ = stringAdapter.fromJson(reader) ?: throw unexpectedNull("data_", "data",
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
    // The missing-field check runs only after endObject, so an object without data is read to its
    // end before it throws.
    return CoachEngineState(
        data = data_ ?: throw missingProperty("data_", "data", reader)
    )
  }

  /**
   * The capacity 38 equals the built text: 21 + 16 + 1 characters.
   */
  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("CoachEngineState").append(')')
    }
}
