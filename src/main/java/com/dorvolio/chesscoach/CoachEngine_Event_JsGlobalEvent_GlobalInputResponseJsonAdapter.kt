/*
 * Converts GlobalInputResponse events to and from a JSON object holding a questionTag string, an
 * input string and a nested data object. The strings go through one shared String adapter, and the
 * nested object goes through the InputDialogData adapter; both come from the given Moshi instance
 * at construction. fromJson fills locals in whatever key order arrives and builds the event only
 * once the object closes. toJson writes the three keys in a fixed order.
 */
package com.dorvolio.chesscoach

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

public class CoachEngine_Event_JsGlobalEvent_GlobalInputResponseJsonAdapter(moshi: Moshi) :
  JsonAdapter<CoachEngine.Event.JsGlobalEvent.GlobalInputResponse>() {
  /**
   * Positions match the branches of the when below: "questionTag" is 0, "input" is 1 and "data" is
   * 2.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("questionTag", "input", "data")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "questionTag")

  private val inputDialogDataAdapter: JsonAdapter<InputDialogData> =
      moshi.adapter(InputDialogData::class.java, emptySet(), "data")

  public override fun toString(): String = buildString(73) {
      append("GeneratedJsonAdapter(").append("CoachEngine.Event.JsGlobalEvent.GlobalInputResponse")
      append(')')
  }

  public override fun fromJson(reader: JsonReader): CoachEngine.Event.JsGlobalEvent.GlobalInputResponse {
    var questionTag: String? = null
    var input: String? = null
    // The local is named data_, while the JSON key and the constructor parameter are both data.
    var data_: InputDialogData? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          questionTag = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("questionTag",
              "questionTag", reader)
        }
        1 -> input = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("input", "input",
            reader)
        // The InputDialogData adapter reads the nested object in full, leaving the reader at this
        // object's next key.
        2 -> data_ = inputDialogDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_",
            "data", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All three keys are required, and any absent one fails with missingProperty naming that key.
    return CoachEngine.Event.JsGlobalEvent.GlobalInputResponse(
        questionTag = questionTag ?: throw Util.missingProperty("questionTag", "questionTag", reader),
        input = input ?: throw Util.missingProperty("input", "input", reader),
        data = data_ ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  public override
      fun toJson(writer: JsonWriter, value_: CoachEngine.Event.JsGlobalEvent.GlobalInputResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("questionTag")
    stringAdapter.toJson(writer, value_.questionTag)
    writer.name("input")
    stringAdapter.toJson(writer, value_.input)
    writer.name("data")
    inputDialogDataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }
}
