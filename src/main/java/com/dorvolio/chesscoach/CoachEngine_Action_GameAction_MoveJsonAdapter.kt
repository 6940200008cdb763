/*
 * Reads and writes CoachEngine.Action.GameAction.Move as a JSON object with the keys from, to,
 * promotion and gameStateAfterMove. Each value goes through a delegate adapter obtained from the
 * given Moshi at construction, and both squares share one Square adapter. fromJson accepts the
 * keys in any order and builds the move only after the object is closed. toJson writes the four
 * keys in a fixed order.
 */
package com.dorvolio.chesscoach

import com.dorvolio.chessboard.PieceKind
import com.dorvolio.chessboard.Square
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

public class CoachEngine_Action_GameAction_MoveJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CoachEngine.Action.GameAction.Move>() {
  /**
   * The indexes 0 to 3 matched in fromJson follow this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "from",
      "to",
      "promotion",
      "gameStateAfterMove"
  )

  /**
   * Reused for both the from and to squares.
   */
  private val squareAdapter: JsonAdapter<Square> = moshi.adapter<Square>(
      Square::class.java,
      emptySet(),
      "from"
  )

  private val nullablePieceKindAdapter: JsonAdapter<PieceKind?> = moshi.adapter<PieceKind?>(
      PieceKind::class.java,
      emptySet(),
      "promotion"
  )

  private val initGameStateAdapter: JsonAdapter<InitGameState> =
      moshi.adapter<InitGameState>(InitGameState::class.java, emptySet(), "gameStateAfterMove")

  /**
   * 56 is the 21-character prefix plus the 34-character type name plus the closing parenthesis.
   */
  public override fun toString(): String = buildString(56) {
    append("GeneratedJsonAdapter(").append("CoachEngine.Action.GameAction.Move").append(')')
  }

  public override fun fromJson(reader: JsonReader): CoachEngine.Action.GameAction.Move {
    var from: Square? = null
    var to: Square? = null
    var promotion: PieceKind? = null
    var gameStateAfterMove: InitGameState? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> from = squareAdapter.fromJson(reader) ?: throw Util.unexpectedNull("from", "from", reader)
        1 -> to = squareAdapter.fromJson(reader) ?: throw Util.unexpectedNull("to", "to", reader)
        // promotion is the only optional field: an absent key or JSON null both leave it null. A
        // null from, to or gameStateAfterMove raises an error naming that field.
        2 -> promotion = nullablePieceKindAdapter.fromJson(reader)
        3 -> gameStateAfterMove = initGameStateAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("gameStateAfterMove", "gameStateAfterMove", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Consumes the unmatched name and its value, so unknown keys are ignored instead of
          // stopping the loop.
          reader.skipValue()
        }
      }
    }
    // The missingProperty checks run after the object has been consumed. For example, an object
    // with from and to but no gameStateAfterMove is read fully and then fails on
    // gameStateAfterMove.
    reader.endObject()
    return CoachEngine.Action.GameAction.Move(
        from = from ?: throw Util.missingProperty("from", "from", reader),
        to = to ?: throw Util.missingProperty("to", "to", reader),
        promotion = promotion,
        gameStateAfterMove = gameStateAfterMove ?: throw Util.missingProperty("gameStateAfterMove",
            "gameStateAfterMove", reader)
    )
  }

  /**
   * Throws on a null move; wrap this adapter with nullSafe() to allow null.
   */
  public override fun toJson(writer: JsonWriter, value_: CoachEngine.Action.GameAction.Move?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("from")
    squareAdapter.toJson(writer, value_.from)

    writer.name("to")
    squareAdapter.toJson(writer, value_.to)

    writer.name("promotion")
    nullablePieceKindAdapter.toJson(writer, value_.promotion)

    writer.name("gameStateAfterMove")
    initGameStateAdapter.toJson(writer, value_.gameStateAfterMove)

    writer.endObject()
  }
}
