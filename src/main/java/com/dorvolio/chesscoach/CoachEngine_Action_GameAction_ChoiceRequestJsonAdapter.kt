/*
 * Maps a ChoiceRequest to and from a JSON object whose only field, "buttons", is a list of
 * DialogButton handled by the adapter Moshi gives for List<DialogButton>.
 */
package com.dorvolio.chesscoach

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

internal class CoachEngine_Action_GameAction_ChoiceRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CoachEngine.Action.GameAction.ChoiceRequest>() {
  /**
   * selectName returns 0 for "buttons" and -1 for any other key, such as the "action" label left
   * in the object by the polymorphic adapter.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("buttons")

  private val listOfDialogButtonAdapter: JsonAdapter<List<DialogButton>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, DialogButton::class.java),
      emptySet(), "buttons")

  override fun fromJson(reader: JsonReader): CoachEngine.Action.GameAction.ChoiceRequest {
    reader.beginObject()
    var buttons: List<DialogButton>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null is rejected at once, and a repeated key keeps its last value.
        0 -> buttons = listOfDialogButtonAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("buttons", "buttons", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent key throws only here, after the whole object is consumed, so an empty list is
    // accepted but no list is not.
    return CoachEngine.Action.GameAction.ChoiceRequest(
        buttons = buttons ?: throw Util.missingProperty("buttons", "buttons", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: CoachEngine.Action.GameAction.ChoiceRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Writes {"buttons":[...]} with no action label; that label comes from the GameAction adapter
    // when the value is written through it.
    writer.beginObject()
    writer.name("buttons")
    listOfDialogButtonAdapter.toJson(writer, value_.buttons)
    writer.endObject()
  }

  override fun toString(): String = buildString(65) {
      append("GeneratedJsonAdapter(CoachEngine.Action.GameAction.ChoiceRequest)") }
}
