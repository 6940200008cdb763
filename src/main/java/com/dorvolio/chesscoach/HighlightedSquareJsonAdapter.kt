/*
 * Reads and writes HighlightedSquare as a JSON object with the keys square and color, handing each
 * value to an adapter taken from the given Moshi instance. fromJson accepts the keys in any order
 * and skips unknown ones. It fails if either value is null or missing. toJson always writes both
 * keys.
 */
package com.dorvolio.chesscoach

import com.dorvolio.chessboard.Square
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/** [JsonAdapter] for [HighlightedSquare].
 *
 * @see HighlightedSquare
 */
class HighlightedSquareJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<HighlightedSquare>() {
  /**
   * selectName returns the index in this list: 0 for square, 1 for color, and -1 for any other
   * name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "square",
      "color")

  private val squareAdapter: JsonAdapter<Square> = moshi.adapter(Square::class.java, emptySet(),
      "square")

  private val squareHighlightColorAdapter: JsonAdapter<SquareHighlightColor> =
      moshi.adapter(SquareHighlightColor::class.java, emptySet(), "color")

  override fun fromJson(reader: JsonReader): HighlightedSquare {
    var square: Square? = null
    var color: SquareHighlightColor? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated key overwrites the earlier value, so the last occurrence wins.
        0 -> square = squareAdapter.fromJson(reader) ?: throw Util.unexpectedNull("square",
            "square", reader)
        1 -> color = squareHighlightColorAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("color", "color", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing fields are checked only after the whole object is read, so an object with only a
    // color fails here, naming square.
    return HighlightedSquare(
        square = square ?: throw Util.missingProperty("square", "square", reader),
        color = color ?: throw Util.missingProperty("color", "color", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: HighlightedSquare?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("square")
    squareAdapter.toJson(writer, value_.square)
    writer.name("color")
    squareHighlightColorAdapter.toJson(writer, value_.color)
    writer.endObject()
  }

  /**
   * 39 is the exact length of the result, GeneratedJsonAdapter(HighlightedSquare).
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("HighlightedSquare").append(')')
    }
}
