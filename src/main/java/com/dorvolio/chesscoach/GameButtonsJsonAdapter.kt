/*
 * Converts GameButtons to and from a JSON object with the keys left, center and right, using one
 * ButtonData adapter for all three values. Reading accepts keys in any order and skips unknown
 * ones. It throws on a button that is null or missing, and writing throws on a null GameButtons.
 */
package com.dorvolio.chesscoach

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

@Suppress("unused")
public class GameButtonsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GameButtons>() {
  /**
   * The indexes 0, 1 and 2 returned by selectName map to these names in this order and must match
   * the branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("left", "center", "right")

  /**
   * All three fields share the ButtonData type, so one adapter serves them all.
   */
  private val buttonDataAdapter: JsonAdapter<ButtonData> =
      moshi.adapter(ButtonData::class.java, emptySet(), "left")

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter").append('(').append("GameButtons").append(')')
  }

  override fun fromJson(reader: JsonReader): GameButtons {
    var left: ButtonData? = null
    var center: ButtonData? = null
    var right: ButtonData? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for unlisted names. For example, keys right, extra, left, center
      // give 2, -1, 0, 1. A repeated key overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> left = buttonDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("left", "left",
            reader)
        1 -> center = buttonDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("center", "center",
            reader)
        2 -> right = buttonDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("right", "right",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are detected only after the whole object has been consumed.
    return GameButtons(
        left = left ?: throw Util.missingProperty("left", "left", reader),
        center = center ?: throw Util.missingProperty("center", "center", reader),
        right = right ?: throw Util.missingProperty("right", "right", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: GameButtons?) {
    // A null value is rejected here; callers needing null output must wrap the adapter with
    // nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Always writes the keys in the fixed order left, center, right.
    writer.beginObject()
    writer.name("left")
    buttonDataAdapter.toJson(writer, value_.left)
    writer.name("center")
    buttonDataAdapter.toJson(writer, value_.center)
    writer.name("right")
    buttonDataAdapter.toJson(writer, value_.right)
    writer.endObject()
  }
}
