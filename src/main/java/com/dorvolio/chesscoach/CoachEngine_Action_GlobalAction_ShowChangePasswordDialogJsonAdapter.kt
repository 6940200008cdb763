/*
 * Converts ShowChangePasswordDialog to a JSON object with a single "data" member holding AuthData,
 * using an AuthData adapter fetched from Moshi at construction, and parses it back. Parsing
 * ignores other members and rejects a missing or null "data"; writing emits only "data".
 */
package com.dorvolio.chesscoach

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

public class CoachEngine_Action_GlobalAction_ShowChangePasswordDialogJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CoachEngine.Action.GlobalAction.ShowChangePasswordDialog>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val authDataAdapter: JsonAdapter<AuthData> = moshi.adapter(AuthData::class.java,
      emptySet(), "data")

  override fun toString(): String = "GeneratedJsonAdapter(CoachEngine.Action.GlobalAction.ShowChangePasswordDialog)"

  override fun fromJson(reader: JsonReader):
      CoachEngine.Action.GlobalAction.ShowChangePasswordDialog {
    var data: AuthData? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // Null is refused at the member itself, so the later missingProperty check fires only
          // when "data" never appeared. Errors name property data_ and JSON key data.
          data = authDataAdapter.fromJson(reader) ?: throw unexpectedNull("data_", "data", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CoachEngine.Action.GlobalAction.ShowChangePasswordDialog(
        data = data ?: throw missingProperty("data_", "data", reader)
    )
  }

  override fun toJson(writer: JsonWriter,
      value_: CoachEngine.Action.GlobalAction.ShowChangePasswordDialog?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    // value_.data is passed on as is, and its JSON shape is whatever the AuthData adapter writes.
    authDataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }
}
