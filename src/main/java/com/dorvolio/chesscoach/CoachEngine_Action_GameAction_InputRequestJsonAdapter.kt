/*
 * Converts CoachEngine.Action.GameAction.InputRequest to and from a JSON object with the keys
 * prompt, data, lengthLimit, defaultText and questionTag. The Moshi instance passed in supplies
 * one delegate adapter per field type; each is built once at construction and reused on every
 * call. fromJson walks the object and keeps each field in a local nullable variable, so key order
 * does not matter. It builds the value only after the closing brace. toJson writes all five keys
 * in a fixed order through the same delegates.
 */
package com.dorvolio.chesscoach

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

public class CoachEngine_Action_GameAction_InputRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CoachEngine.Action.GameAction.InputRequest>() {
  /**
   * selectName returns the position of a matched key in this list, so the indexes 0 to 4 in
   * fromJson depend on this order. Reordering the list without reordering the when branches would
   * put values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "prompt",
      "data",
      "lengthLimit",
      "defaultText",
      "questionTag"
  )

  /**
   * Shared by prompt and defaultText, which both accept JSON null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
      String::class.javaObjectType,
      emptySet(),
      "prompt"
  )

  private val inputDialogDataAdapter: JsonAdapter<InputDialogData> =
      moshi.adapter<InputDialogData>(InputDialogData::class.java, emptySet(), "data")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(
      Int::class.javaPrimitiveType!!,
      emptySet(),
      "lengthLimit"
  )

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
      String::class.java,
      emptySet(),
      "questionTag"
  )

  /**
   * Capacity 64 fits the text exactly: a 21-character prefix, the 42-character type name and the
   * closing parenthesis.
   */
  public override fun toString(): String = buildString(64) {
    append("GeneratedJsonAdapter(").append("CoachEngine.Action.GameAction.InputRequest")
        .append(')')
  }

  public override fun fromJson(reader: JsonReader): CoachEngine.Action.GameAction.InputRequest {
    var prompt: String? = null
    var data_: InputDialogData? = null
    var lengthLimit: Int? = null
    var defaultText: String? = null
    var questionTag: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // prompt and defaultText use the nullable adapter, so an explicit JSON null stays null. A
        // null for data, lengthLimit or questionTag throws an error that names both the property
        // and the JSON key.
        0 -> prompt = nullableStringAdapter.fromJson(reader)
        1 -> data_ = inputDialogDataAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("data_", "data", reader)
        2 -> lengthLimit = intAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("lengthLimit", "lengthLimit", reader)
        3 -> defaultText = nullableStringAdapter.fromJson(reader)
        4 -> questionTag = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("questionTag", "questionTag", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName leaves an unmatched name unread, so the name and its whole value, nested or
          // not, must be consumed before the next hasNext call.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required fields are checked only after endObject, so a missing data, lengthLimit or
    // questionTag fails once the whole object has been read. A repeated key overwrites the earlier
    // value, and an absent prompt or defaultText stays null.
    return CoachEngine.Action.GameAction.InputRequest(
        prompt = prompt,
        data = data_ ?: throw Util.missingProperty("data_", "data", reader),
        lengthLimit = lengthLimit ?: throw Util.missingProperty("lengthLimit", "lengthLimit", reader),
        defaultText = defaultText,
        questionTag = questionTag ?: throw Util.missingProperty("questionTag", "questionTag", reader)
    )
  }

  /**
   * A null value is rejected rather than written as JSON null; callers that need nullable output
   * must wrap this adapter with nullSafe().
   */
  public override fun toJson(writer: JsonWriter, value_: CoachEngine.Action.GameAction.InputRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    // A null prompt or defaultText is written as JSON null, or dropped with its key when the
    // writer is not set to serialize nulls.
    writer.name("prompt")
    nullableStringAdapter.toJson(writer, value_.prompt)

    writer.name("data")
    inputDialogDataAdapter.toJson(writer, value_.data)

    writer.name("lengthLimit")
    intAdapter.toJson(writer, value_.lengthLimit)

    writer.name("defaultText")
    nullableStringAdapter.toJson(writer, value_.defaultText)

    writer.name("questionTag")
    stringAdapter.toJson(writer, value_.questionTag)

    writer.endObject()
  }
}
