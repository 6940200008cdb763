/*
 * Converts a MoveAttempt event, meaning a screen mode plus from and to squares, to and from a JSON
 * object. fromJson collects the three keys in any order and skips unknown ones. It then requires
 * all three, failing on an explicit null while reading or on an absent key after the object
 * closes. toJson writes the same three keys in a fixed order.
 */
package com.dorvolio.chesscoach

import com.dorvolio.chessboard.Square
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CoachEngine_Event_JsGameEvent_MoveAttemptJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CoachEngine.Event.JsGameEvent.MoveAttempt>() {
  /**
   * The list position is the index that selectName returns: 0 is gameScreen, 1 is from and 2 is
   * to, matching the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("gameScreen", "from", "to")

  private val gameScreenModeAdapter: JsonAdapter<GameScreenMode> =
      moshi.adapter(GameScreenMode::class.java, emptySet(), "gameScreen")

  /**
   * A single Square adapter serves both from and to.
   */
  private val squareAdapter: JsonAdapter<Square> =
      moshi.adapter(Square::class.java, emptySet(), "from")

  override fun toString(): String =
      "GeneratedJsonAdapter(CoachEngine.Event.JsGameEvent.MoveAttempt)"

  /**
   * Values are gathered into nullable locals first, because keys can arrive in any order and all
   * of them must be checked before the event can be built.
   */
  override fun fromJson(reader: JsonReader): CoachEngine.Event.JsGameEvent.MoveAttempt {
    reader.beginObject()
    var gameScreen: GameScreenMode? = null
    var from: Square? = null
    var to: Square? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          gameScreen = gameScreenModeAdapter.fromJson(reader)
          if (gameScreen == null) {
            throw Util.unexpectedNull("gameScreen", "gameScreen", reader)
          }
        }
        1 -> {
          from = squareAdapter.fromJson(reader)
          if (from == null) {
            throw Util.unexpectedNull("from", "from", reader)
          }
        }
        2 -> {
          to = squareAdapter.fromJson(reader)
          if (to == null) {
            throw Util.unexpectedNull("to", "to", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // An unknown key is consumed together with its complete value, so extra fields do not
          // break parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absent keys are reported in the order gameScreen, from, to; an object missing both squares
    // fails on from.
    @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS") val result_gameScreen = gameScreen
    if (result_gameScreen == null) {
      throw Util.missingProperty("gameScreen", "gameScreen", reader)
    }
    val result_from = from
    if (result_from == null) {
      throw Util.missingProperty("from", "from", reader)
    }
    val result_to = to
    if (result_to == null) {
      throw Util.missingProperty("to", "to", reader)
    }
    return CoachEngine.Event.JsGameEvent.MoveAttempt(
      gameScreen = result_gameScreen,
      from = result_from,
      to = result_to
    )
  }

  /**
   * A null event throws instead of producing JSON null; use nullSafe() on this adapter when nulls
   * must be written.
   */
  override fun toJson(writer: JsonWriter, value_: CoachEngine.Event.JsGameEvent.MoveAttempt?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("gameScreen")
    gameScreenModeAdapter.toJson(writer, value_.gameScreen)
    writer.name("from")
    squareAdapter.toJson(writer, value_.from)
    writer.name("to")
    squareAdapter.toJson(writer, value_.to)
    writer.endObject()
  }
}
