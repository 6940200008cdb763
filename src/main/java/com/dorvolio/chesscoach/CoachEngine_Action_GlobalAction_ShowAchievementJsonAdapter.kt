/*
 * Serializes ShowAchievement to and from a JSON object with one member, "achievement", which is
 * delegated to the Achievement adapter obtained from Moshi at construction. On reading, unknown
 * members are skipped, and "achievement" must occur with a non-null value; otherwise a
 * JsonDataException from Moshi's helpers ends the parse. On writing, that member is the only
 * output.
 */
package com.dorvolio.chesscoach

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

public class CoachEngine_Action_GlobalAction_ShowAchievementJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CoachEngine.Action.GlobalAction.ShowAchievement>() {
  private val options: JsonReader.Options = JsonReader.Options.of("achievement")

  private val achievementAdapter: JsonAdapter<Achievement> =
      moshi.adapter(Achievement::class.java, emptySet(), "achievement")

  override fun toString(): String = "GeneratedJsonAdapter(CoachEngine.Action.GlobalAction.ShowAchievement)"

  override fun fromJson(reader: JsonReader): CoachEngine.Action.GlobalAction.ShowAchievement {
    var achievement: Achievement? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          achievement =
              achievementAdapter.fromJson(reader)
              ?: throw unexpectedNull("achievement", "achievement", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the name and then the value keeps the reader aligned on the next member, so
          // extra fields in the input do not break parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CoachEngine.Action.GlobalAction.ShowAchievement(
        achievement = achievement ?: throw missingProperty("achievement", "achievement", reader)
    )
  }

  override fun toJson(writer: JsonWriter,
      value_: CoachEngine.Action.GlobalAction.ShowAchievement?) {
    // There is no null handling here; callers that need JSON null must wrap this adapter with
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("achievement")
    achievementAdapter.toJson(writer, value_.achievement)
    writer.endObject()
  }
}
