/*
 * Converts ShowFancyMenu to and from a JSON object whose only member is "data", although the
 * Kotlin property is menuData. The FancyMenuData adapter from Moshi handles the member's content.
 * Unknown members are skipped on read, and a missing or null "data" fails; on write, only "data"
 * is emitted.
 */
package com.dorvolio.chesscoach

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

public class CoachEngine_Action_GlobalAction_ShowFancyMenuJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CoachEngine.Action.GlobalAction.ShowFancyMenu>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val fancyMenuDataAdapter: JsonAdapter<FancyMenuData> =
      moshi.adapter(FancyMenuData::class.java, emptySet(), "menuData")

  override fun toString(): String = "GeneratedJsonAdapter(CoachEngine.Action.GlobalAction.ShowFancyMenu)"

  override fun fromJson(reader: JsonReader): CoachEngine.Action.GlobalAction.ShowFancyMenu {
    var data: FancyMenuData? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // Error messages name the property menuData and the JSON key data, matching the rename.
          data =
              fancyMenuDataAdapter.fromJson(reader)
              ?: throw unexpectedNull("menuData", "data", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The local named data feeds the menuData parameter. Renaming either side requires keeping
    // options and toJson on the key "data".
    return CoachEngine.Action.GlobalAction.ShowFancyMenu(
        menuData = data ?: throw missingProperty("menuData", "data", reader)
    )
  }

  override fun toJson(writer: JsonWriter,
      value_: CoachEngine.Action.GlobalAction.ShowFancyMenu?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    fancyMenuDataAdapter.toJson(writer, value_.menuData)
    writer.endObject()
  }
}
