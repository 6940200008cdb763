/*
 * Maps CoachEngine.Action.GameAction.SaveGameFinalPGN to and from a one-key JSON object that holds
 * its string under "value". A String adapter taken from the given Moshi reads and writes that
 * string.
 */
package com.dorvolio.chesscoach

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

public class CoachEngine_Action_GameAction_SaveGameFinalPGNJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CoachEngine.Action.GameAction.SaveGameFinalPGN>() {
  private val options: JsonReader.Options = JsonReader.Options.of("value")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
      String::class.java,
      emptySet(),
      "value"
  )

  /**
   * 68 covers the 21-character prefix, the 46-character type name and the closing parenthesis.
   */
  public override fun toString(): String = buildString(68) {
    append("GeneratedJsonAdapter(").append("CoachEngine.Action.GameAction.SaveGameFinalPGN")
        .append(')')
  }

  public override fun fromJson(reader: JsonReader): CoachEngine.Action.GameAction.SaveGameFinalPGN {
    var value_: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for value is an error, not a null property.
        0 -> value_ = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("value__", "value", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Any other key is read past along with its value and ignored.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If the object has no value key, the error is raised only after the closing brace has been
    // read.
    return CoachEngine.Action.GameAction.SaveGameFinalPGN(
        value = value_ ?: throw Util.missingProperty("value__", "value", reader)
    )
  }

  /**
   * A null argument throws instead of writing JSON null.
   */
  public override fun toJson(writer: JsonWriter, value_: CoachEngine.Action.GameAction.SaveGameFinalPGN?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("value")
    stringAdapter.toJson(writer, value_.value)

    writer.endObject()
  }
}
