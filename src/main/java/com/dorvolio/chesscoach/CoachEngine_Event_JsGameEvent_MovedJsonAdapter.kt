/*
 * Converts a Moved event to and from a JSON object. The event holds the screen mode, the from and
 * to squares, an optional promotion piece and the position string from before the move. fromJson
 * gathers keys in any order and skips unknown ones. Four of the keys are required, and only
 * promotion may be null or absent. toJson writes all five keys in a fixed order, using the same
 * field adapters.
 */
package com.dorvolio.chesscoach

import com.dorvolio.chessboard.PieceKind
import com.dorvolio.chessboard.Square
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CoachEngine_Event_JsGameEvent_MovedJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CoachEngine.Event.JsGameEvent.Moved>() {
  /**
   * The indices follow this order, 0 gameScreen through 4 fenBeforeMove, and they must stay
   * aligned with the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("gameScreen", "from", "to",
      "promotion", "fenBeforeMove")

  private val gameScreenModeAdapter: JsonAdapter<GameScreenMode> =
      moshi.adapter(GameScreenMode::class.java, emptySet(), "gameScreen")

  /**
   * One Square adapter is shared by from and to.
   */
  private val squareAdapter: JsonAdapter<Square> =
      moshi.adapter(Square::class.java, emptySet(), "from")

  /**
   * Promotion is the only nullable field, so its adapter is typed as PieceKind?.
   */
  private val nullablePieceKindAdapter: JsonAdapter<PieceKind?> =
      moshi.adapter(PieceKind::class.java, emptySet(), "promotion")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "fenBeforeMove")

  override fun toString(): String = "GeneratedJsonAdapter(CoachEngine.Event.JsGameEvent.Moved)"

  /**
   * Each local stays null until its key is read; a repeated key keeps only its last value.
   */
  override fun fromJson(reader: JsonReader): CoachEngine.Event.JsGameEvent.Moved {
    reader.beginObject()
    var gameScreen: GameScreenMode? = null
    var from: Square? = null
    var to: Square? = null
    var promotion: PieceKind? = null
    var fenBeforeMove: String? = null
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
        // No null check is made here, so a move without a promotion, given as null or as no key at
        // all, yields promotion = null.
        3 -> promotion = nullablePieceKindAdapter.fromJson(reader)
        4 -> {
          fenBeforeMove = stringAdapter.fromJson(reader)
          if (fenBeforeMove == null) {
            // An explicit null on a required key fails here while reading, before the missing-key
            // checks after the loop.
            throw Util.unexpectedNull("fenBeforeMove", "fenBeforeMove", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The unknown key's value is skipped in full, including any nesting, and parsing
          // continues with the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absent required keys are checked in the order gameScreen, from, to, fenBeforeMove, and the
    // first one missing is the one reported.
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
    val result_fenBeforeMove = fenBeforeMove
    if (result_fenBeforeMove == null) {
      throw Util.missingProperty("fenBeforeMove", "fenBeforeMove", reader)
    }
    return CoachEngine.Event.JsGameEvent.Moved(
      gameScreen = result_gameScreen,
      from = result_from,
      to = result_to,
      promotion = promotion,
      fenBeforeMove = result_fenBeforeMove
    )
  }

  /**
   * A null event throws; wrap the adapter with nullSafe() to allow writing JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: CoachEngine.Event.JsGameEvent.Moved?) {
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
    // A null promotion is passed on to the nullable adapter, and the writer's serializeNulls
    // setting decides whether the key appears with a null value.
    writer.name("promotion")
    nullablePieceKindAdapter.toJson(writer, value_.promotion)
    writer.name("fenBeforeMove")
    stringAdapter.toJson(writer, value_.fenBeforeMove)
    writer.endObject()
  }
}
