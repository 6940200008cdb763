/*
 * Maps a DrawShape to and from a JSON object with four required fields: the strings from, to and
 * type, and an ArrowColor under "color". One string adapter serves all three string fields, and
 * the color goes through whatever adapter Moshi has for ArrowColor. When reading, keys may arrive
 * in any order. When writing, they are always emitted as from, to, color, type.
 */
package com.dorvolio.chesscoach

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

internal class CoachEngine_Action_GameAction_DrawShapeJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CoachEngine.Action.GameAction.DrawShape>() {
  /**
   * Indexes 0 to 3 of this list match the when branches below, so reordering the names without the
   * branches would put values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("from", "to", "color", "type")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "from")

  private val arrowColorAdapter: JsonAdapter<ArrowColor> = moshi.adapter(ArrowColor::class.java,
      emptySet(), "color")

  override fun fromJson(reader: JsonReader): CoachEngine.Action.GameAction.DrawShape {
    var from: String? = null
    var to: String? = null
    var color: ArrowColor? = null
    var type: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Each field rejects JSON null as soon as it is read, before any later keys are seen.
        0 -> from = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("from",
            "from", reader)
        1 -> to = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("to", "to",
            reader)
        2 -> color = arrowColorAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("color", "color", reader)
        3 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
            "type", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Checks run in the order from, to, color, type, so an object missing both "to" and "color"
    // reports "to".
    return CoachEngine.Action.GameAction.DrawShape(
        from = from ?: throw Util.missingProperty("from", "from", reader),
        to = to ?: throw Util.missingProperty("to", "to", reader),
        color = color ?: throw Util.missingProperty("color", "color", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: CoachEngine.Action.GameAction.DrawShape?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Strings are written exactly as held, with no check on what from, to or type contain.
    writer.beginObject()
    writer.name("from")
    stringAdapter.toJson(writer, value_.from)
    writer.name("to")
    stringAdapter.toJson(writer, value_.to)
    writer.name("color")
    arrowColorAdapter.toJson(writer, value_.color)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.endObject()
  }

  override fun toString(): String = buildString(61) {
      append("GeneratedJsonAdapter(CoachEngine.Action.GameAction.DrawShape)") }
}
