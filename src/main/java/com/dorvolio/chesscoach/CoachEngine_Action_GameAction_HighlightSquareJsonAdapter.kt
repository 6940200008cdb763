/*
 * Maps a HighlightSquare to and from a JSON object with one required field, "square", whose value
 * is read and written by whatever adapter Moshi has for the chessboard Square type.
 */
package com.dorvolio.chesscoach

import com.dorvolio.chessboard.Square
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

internal class CoachEngine_Action_GameAction_HighlightSquareJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CoachEngine.Action.GameAction.HighlightSquare>() {
  private val options: JsonReader.Options = JsonReader.Options.of("square")

  /**
   * The JSON form of a square depends entirely on this delegate; this class adds only the
   * surrounding object.
   */
  private val squareAdapter: JsonAdapter<Square> = moshi.adapter(Square::class.java,
      emptySet(), "square")

  override fun fromJson(reader: JsonReader): CoachEngine.Action.GameAction.HighlightSquare {
    var square: Square? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null is rejected immediately, and any other key, such as "action", is skipped.
        0 -> square = squareAdapter.fromJson(reader) ?: throw Util.unexpectedNull("square",
            "square", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object with no "square" key, for example {}, throws a JsonDataException for the missing
    // property here.
    return CoachEngine.Action.GameAction.HighlightSquare(
        square = square ?: throw Util.missingProperty("square", "square", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: CoachEngine.Action.GameAction.HighlightSquare?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("square")
    // Writes {"square":...} where the inner value is whatever the Square adapter emits.
    squareAdapter.toJson(writer, value_.square)
    writer.endObject()
  }

  override fun toString(): String = buildString(67) {
      append("GeneratedJsonAdapter(CoachEngine.Action.GameAction.HighlightSquare)") }
}
