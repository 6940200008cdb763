/*
 * Reads and writes SelectCoachItem as a JSON object whose keys id and isEnabled are both required.
 * The Coach value goes through Moshi's adapter for Coach and the flag through its Boolean adapter.
 * fromJson gathers both in nullable locals, skips unknown keys, and builds the item only after the
 * object closes.
 */
package com.dorvolio.chesscoach

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

/**
 * Moshi adapter for [SelectCoachItem].
 */
public class SelectCoachItemJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SelectCoachItem>() {
  /**
   * Index 0 is id and 1 is isEnabled, matching the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "isEnabled")

  private val coachAdapter: JsonAdapter<Coach> = moshi.adapter(Coach::class.java, emptySet(), "id")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isEnabled")

  public override fun toString(): String = buildString(37) {
    append("GeneratedJsonAdapter(").append("SelectCoachItem").append(')') 
  }

  public override fun fromJson(reader: JsonReader): SelectCoachItem {
    var id: Coach? = null
    var isEnabled: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null throws at once, while false is kept as a real value, since only null counts
        // as missing.
        0 -> id = coachAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
        1 -> isEnabled = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("isEnabled",
            "isEnabled", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If both keys are absent, the error names id, because id is checked first.
    return SelectCoachItem(
      id = id ?: throw missingProperty("id", "id", reader),
      isEnabled = isEnabled ?: throw missingProperty("isEnabled", "isEnabled", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: SelectCoachItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    coachAdapter.toJson(writer, value_.id)
    writer.name("isEnabled")
    booleanAdapter.toJson(writer, value_.isEnabled)
    writer.endObject()
  }
}
