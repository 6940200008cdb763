/*
 * Translates FancyMenuOptionSelected events to and from JSON. The event's optionId field travels
 * under the key selectedMenuOptionId, while menuId keeps its own name. Both string fields share
 * one String adapter from the given Moshi instance. fromJson accepts the keys in any order and
 * ignores any others, while toJson writes menuId first and then selectedMenuOptionId.
 */
package com.dorvolio.chesscoach

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

public class CoachEngine_Event_JsGlobalEvent_FancyMenuOptionSelectedJsonAdapter(moshi: Moshi) :
  JsonAdapter<CoachEngine.Event.JsGlobalEvent.FancyMenuOptionSelected>() {
  private val options: JsonReader.Options = JsonReader.Options.of("menuId", "selectedMenuOptionId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "menuId")

  public override fun toString(): String = buildString(77) {
      append("GeneratedJsonAdapter(").append("CoachEngine.Event.JsGlobalEvent.FancyMenuOptionSelected")
      append(')')
  }

  public override fun fromJson(reader: JsonReader):
      CoachEngine.Event.JsGlobalEvent.FancyMenuOptionSelected {
    var menuId: String? = null
    var optionId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> menuId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("menuId", "menuId",
            reader)
        // Error reports name both the property and its JSON key; for example, a null under
        // "selectedMenuOptionId" reports property optionId at that key.
        1 -> optionId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("optionId",
            "selectedMenuOptionId", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both fields are required. An object like {"menuId":"m1"} reaches this point with optionId
    // still null and fails with missingProperty.
    return CoachEngine.Event.JsGlobalEvent.FancyMenuOptionSelected(menuId=menuId ?: throw
        Util.missingProperty("menuId", "menuId", reader), optionId=optionId ?: throw
        Util.missingProperty("optionId", "selectedMenuOptionId", reader))
  }

  public override
      fun toJson(writer: JsonWriter, value_: CoachEngine.Event.JsGlobalEvent.FancyMenuOptionSelected?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("menuId")
    stringAdapter.toJson(writer, value_.menuId)
    writer.name("selectedMenuOptionId")
    stringAdapter.toJson(writer, value_.optionId)
    writer.endObject()
  }
}
