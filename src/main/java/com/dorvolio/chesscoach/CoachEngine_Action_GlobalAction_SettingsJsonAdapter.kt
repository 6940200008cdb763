/*
 * Maps a Settings action to a JSON object whose single member "settings" is read and written by an
 * AppSettings adapter fetched from Moshi when this adapter is built. Reading skips unknown members
 * and insists on a non-null "settings"; writing emits exactly that member.
 */
package com.dorvolio.chesscoach

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

public class CoachEngine_Action_GlobalAction_SettingsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CoachEngine.Action.GlobalAction.Settings>() {
  /**
   * Pre-encoded names let selectName return index 0 for "settings" and -1 for anything else.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("settings")

  private val appSettingsAdapter: JsonAdapter<AppSettings> =
      moshi.adapter(AppSettings::class.java, emptySet(), "settings")

  override fun toString(): String = "GeneratedJsonAdapter(CoachEngine.Action.GlobalAction.Settings)"

  override fun fromJson(reader: JsonReader): CoachEngine.Action.GlobalAction.Settings {
    var settings: AppSettings? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          settings =
              appSettingsAdapter.fromJson(reader)
              ?: throw unexpectedNull("settings", "settings", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CoachEngine.Action.GlobalAction.Settings(
        settings = settings ?: throw missingProperty("settings", "settings", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: CoachEngine.Action.GlobalAction.Settings?) {
    // Null input is refused with an exception; wrapping this adapter with nullSafe() is the way to
    // emit JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("settings")
    appSettingsAdapter.toJson(writer, value_.settings)
    writer.endObject()
  }
}
