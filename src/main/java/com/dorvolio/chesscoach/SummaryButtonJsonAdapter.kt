/*
 * Converts a SummaryButton to and from a JSON object with the keys label and action, using one
 * string adapter for both. Reading fills nullable locals in whatever order the keys appear, skips
 * unknown keys, and builds the button after endObject. Writing emits label, then action.
 */
package com.dorvolio.chesscoach

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class SummaryButtonJsonAdapter(moshi: Moshi) : JsonAdapter<SummaryButton>() {
  private val options: JsonReader.Options = JsonReader.Options.of("label", "action")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "label")

  public override fun fromJson(reader: JsonReader): SummaryButton {
    var label: String? = null
    var action: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Index 0 is label and 1 is action, following the order passed to Options.of; -1 means an
      // unrecognized key.
      when (reader.selectName(options)) {
        0 -> label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label", "label",
            reader)
        1 -> action = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("action",
            "action", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SummaryButton(
        label = label ?: throw Util.missingProperty("label", "label", reader),
        action = action ?: throw Util.missingProperty("action", "action", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: SummaryButton?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("label")
    stringAdapter.toJson(writer, value_.label)
    writer.name("action")
    stringAdapter.toJson(writer, value_.action)
    writer.endObject()
  }

  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("SummaryButton").append(')')
    }
}
