/*
 * Converts a SwitchToEnglish event, which carries only a required gameScreen, to and from JSON.
 * fromJson ignores any other keys. It throws when gameScreen is null or absent. toJson writes just
 * that one key.
 */
package com.dorvolio.chesscoach

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CoachEngine_Event_JsGameEvent_SwitchToEnglishJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CoachEngine.Event.JsGameEvent.SwitchToEnglish>() {
  /**
   * As the only option, gameScreen gets index 0, and every other key maps to -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("gameScreen")

  private val gameScreenModeAdapter: JsonAdapter<GameScreenMode> =
      moshi.adapter(GameScreenMode::class.java, emptySet(), "gameScreen")

  override fun toString(): String =
      "GeneratedJsonAdapter(CoachEngine.Event.JsGameEvent.SwitchToEnglish)"

  /**
   * A repeated gameScreen key keeps the last value; an explicit null fails immediately inside the
   * loop.
   */
  override fun fromJson(reader: JsonReader): CoachEngine.Event.JsGameEvent.SwitchToEnglish {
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
          // The value is skipped completely, including any nested structure, so extra keys are
          // tolerated.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An empty object {} leaves gameScreen null and fails on this missing-key check.
    @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS") val result_gameScreen = gameScreen
    if (result_gameScreen == null) {
      throw Util.missingProperty("gameScreen", "gameScreen", reader)
    }
    return CoachEngine.Event.JsGameEvent.SwitchToEnglish(
      gameScreen = result_gameScreen
    )
  }

  /**
   * A null event throws; callers needing JSON null must use nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: CoachEngine.Event.JsGameEvent.SwitchToEnglish?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("gameScreen")
    gameScreenModeAdapter.toJson(writer, value_.gameScreen)
    writer.endObject()
  }
}
