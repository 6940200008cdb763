/*
 * Converts a SubscriptionDialogDismissed event, which holds only a required gameScreen, to and
 * from JSON. fromJson accepts the keys in any order, skips unknown ones and fails if gameScreen is
 * null or never appears. toJson writes an object containing only gameScreen.
 */
package com.dorvolio.chesscoach

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CoachEngine_Event_JsGameEvent_SubscriptionDialogDismissedJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CoachEngine.Event.JsGameEvent.SubscriptionDialogDismissed>() {
  /**
   * selectName returns 0 for gameScreen, the only name listed, and -1 for anything else.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("gameScreen")

  private val gameScreenModeAdapter: JsonAdapter<GameScreenMode> =
      moshi.adapter(GameScreenMode::class.java, emptySet(), "gameScreen")

  override fun toString(): String =
      "GeneratedJsonAdapter(CoachEngine.Event.JsGameEvent.SubscriptionDialogDismissed)"

  override
      /**
       * The local gameScreen stays null until its key is read, and the last occurrence wins if the
       * key repeats.
       */
      fun fromJson(reader: JsonReader):
      CoachEngine.Event.JsGameEvent.SubscriptionDialogDismissed {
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
          // Skipping the name and then its full value keeps the reader in step, so unrecognised
          // keys do not fail the parse.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object without a gameScreen key, such as {}, fails here after it has been closed.
    @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS") val result_gameScreen = gameScreen
    if (result_gameScreen == null) {
      throw Util.missingProperty("gameScreen", "gameScreen", reader)
    }
    return CoachEngine.Event.JsGameEvent.SubscriptionDialogDismissed(
      gameScreen = result_gameScreen
    )
  }

  override
      /**
       * A null event throws instead of being written as JSON null; wrap the adapter with
       * nullSafe() for that.
       */
      fun toJson(writer: JsonWriter,
      value_: CoachEngine.Event.JsGameEvent.SubscriptionDialogDismissed?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("gameScreen")
    gameScreenModeAdapter.toJson(writer, value_.gameScreen)
    writer.endObject()
  }
}
