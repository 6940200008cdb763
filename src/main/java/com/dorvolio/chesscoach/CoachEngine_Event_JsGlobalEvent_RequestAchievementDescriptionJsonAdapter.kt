/*
 * Converts CoachEngine.Event.JsGlobalEvent.RequestAchievementDescription to and from a JSON object
 * with one required string, "achievementId". fromJson skips unknown keys and throws on a null or
 * missing identifier, and toJson writes the single name back.
 */
package com.dorvolio.chesscoach

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class CoachEngine_Event_JsGlobalEvent_RequestAchievementDescriptionJsonAdapter(moshi: Moshi) :
    JsonAdapter<CoachEngine.Event.JsGlobalEvent.RequestAchievementDescription>() {
  private val options: JsonReader.Options = JsonReader.Options.of("achievementId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "achievementId")

  /**
   * 83 = 21 prefix characters + 61 for the type name + 1 parenthesis.
   */
  override fun toString(): String = buildString(83) {
      append("GeneratedJsonAdapter(").append("CoachEngine.Event.JsGlobalEvent.RequestAchievementDescription").append(')')
     }

  override fun fromJson(reader: JsonReader): CoachEngine.Event.JsGlobalEvent.RequestAchievementDescription {
    var achievementId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // The value gets no format or emptiness check, but a JSON null is rejected.
        0 -> achievementId = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("achievementId", "achievementId", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This runs only after endObject, so for {} the error reports a missing achievementId once the
    // empty object has been read.
    return CoachEngine.Event.JsGlobalEvent.RequestAchievementDescription(
        achievementId = achievementId ?: throw Util.missingProperty("achievementId", "achievementId",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: CoachEngine.Event.JsGlobalEvent.RequestAchievementDescription?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("achievementId")
    stringAdapter.toJson(writer, value.achievementId)
    writer.endObject()
  }
}
