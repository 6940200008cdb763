/*
 * Converts a SelectCoach event, whose only field is a required gameScreen, to and from JSON.
 * fromJson accepts the key alongside any unknown ones, which it skips. It rejects a null or
 * missing gameScreen. toJson emits a single-key object.
 */
package com.dorvolio.chesscoach

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CoachEngine_Event_JsGameEvent_SelectCoachJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CoachEngine.Event.JsGameEvent.SelectCoach>() {
  /**
   * Only one name is matched, so index 0 is gameScreen and every other key yields -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("gameScreen")

  private val gameScreenModeAdapter: JsonAdapter<GameScreenMode> =
      moshi.adapter(GameScreenMode::class.java, emptySet(), "gameScreen")

  override fun toString(): String =
      "GeneratedJsonAdapter(CoachEngine.Event.JsGameEvent.SelectCoach)"

  /**
   * gameScreen starts as null so that after the loop null means the key never appeared; a
   * duplicate key overwrites the earlier value.
   */
  override fun fromJson(reader: JsonReader): CoachEngine.Event.JsGameEvent.SelectCoach {
    reader.beginObject()
    var gameScreen: GameScreenMode? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          gameScreen = gameScreenModeAdapter.fromJson(reader)
          if (gameScreen == null) {
            throw Util.unexpectedNull("gameScreen", "gameScreen", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The whole value of an unknown key is consumed, so extra keys are ignored.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The missing-key error is raised here only after the object has been fully read and closed;
    // {} reaches this point.
    @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS") val result_gameScreen = gameScreen
    if (result_gameScreen == null) {
      throw Util.missingProperty("gameScreen", "gameScreen", reader)
    }
    return CoachEngine.Event.JsGameEvent.SelectCoach(
      gameScreen = result_gameScreen
    )
  }

  /**
   * A null event throws; nullSafe() is required to write null.
   */
  override fun toJson(writer: JsonWriter, value_: CoachEngine.Event.JsGameEvent.SelectCoach?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("gameScreen")
    gameScreenModeAdapter.toJson(writer, value_.gameScreen)
    writer.endObject()
  }
}
