/*
 * Converts a RequestLeaveLesson event, which carries only a required gameScreen value, to and from
 * a one-key JSON object. fromJson ignores any other keys. It fails if gameScreen is null or
 * absent. toJson writes just that key.
 */
package com.dorvolio.chesscoach

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CoachEngine_Event_JsGameEvent_RequestLeaveLessonJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CoachEngine.Event.JsGameEvent.RequestLeaveLesson>() {
  /**
   * With a single name, selectName returns 0 for gameScreen and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("gameScreen")

  private val gameScreenModeAdapter: JsonAdapter<GameScreenMode> =
      moshi.adapter(GameScreenMode::class.java, emptySet(), "gameScreen")

  override fun toString(): String =
      "GeneratedJsonAdapter(CoachEngine.Event.JsGameEvent.RequestLeaveLesson)"

  override
      /**
       * A repeated gameScreen key keeps the last value read.
       */
      fun fromJson(reader: JsonReader): CoachEngine.Event.JsGameEvent.RequestLeaveLesson {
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
          // The unknown key's value is skipped in full, so extra keys do not fail the parse.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object with no gameScreen key, such as {}, ends the loop with the local still null and
    // fails here.
    @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS") val result_gameScreen = gameScreen
    if (result_gameScreen == null) {
      throw Util.missingProperty("gameScreen", "gameScreen", reader)
    }
    return CoachEngine.Event.JsGameEvent.RequestLeaveLesson(
      gameScreen = result_gameScreen
    )
  }

  override
      /**
       * Passing a null event throws rather than writing null; nullSafe() is needed for nullable
       * use.
       */
      fun toJson(writer: JsonWriter, value_: CoachEngine.Event.JsGameEvent.RequestLeaveLesson?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("gameScreen")
    gameScreenModeAdapter.toJson(writer, value_.gameScreen)
    writer.endObject()
  }
}
