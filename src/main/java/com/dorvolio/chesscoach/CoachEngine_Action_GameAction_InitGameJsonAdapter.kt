/*
 * Maps an InitGame to and from a JSON object with one required field, "gameState", holding an
 * InitGameState converted by the adapter Moshi provides for that type.
 */
package com.dorvolio.chesscoach

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

internal class CoachEngine_Action_GameAction_InitGameJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CoachEngine.Action.GameAction.InitGame>() {
  private val options: JsonReader.Options = JsonReader.Options.of("gameState")

  /**
   * The nested state object is parsed entirely by this delegate, so its structure and its errors
   * come from that adapter.
   */
  private val initGameStateAdapter: JsonAdapter<InitGameState> =
      moshi.adapter(InitGameState::class.java, emptySet(), "gameState")

  override fun fromJson(reader: JsonReader): CoachEngine.Action.GameAction.InitGame {
    reader.beginObject()
    var gameState: InitGameState? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null gameState throws with the reader's JSON path, and a repeated key keeps the later
        // value.
        0 -> gameState = initGameStateAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("gameState", "gameState", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This runs only after endObject, so a missing gameState is reported once the whole object has
    // been consumed.
    return CoachEngine.Action.GameAction.InitGame(
        gameState = gameState ?: throw Util.missingProperty("gameState", "gameState", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: CoachEngine.Action.GameAction.InitGame?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Writes {"gameState":{...}} with no action label; that label is added by the GameAction
    // adapter when the value is written through it.
    writer.name("gameState")
    initGameStateAdapter.toJson(writer, value_.gameState)
    writer.endObject()
  }

  override fun toString(): String = buildString(60) {
      append("GeneratedJsonAdapter(CoachEngine.Action.GameAction.InitGame)") }
}
