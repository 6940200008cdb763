/*
 * Turns a SendFeedbackAction into a one-member JSON object and back, handing the "data" member to
 * a FeedbackData adapter taken from the Moshi instance at construction. fromJson scans the
 * members, keeps "data", skips all others, and requires "data" to be present and non-null. toJson
 * writes only that member.
 */
package com.dorvolio.chesscoach

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

public class CoachEngine_Action_GlobalAction_SendFeedbackActionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CoachEngine.Action.GlobalAction.SendFeedbackAction>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val feedbackDataAdapter: JsonAdapter<FeedbackData> =
      moshi.adapter(FeedbackData::class.java, emptySet(), "data")

  override fun toString(): String = "GeneratedJsonAdapter(CoachEngine.Action.GlobalAction.SendFeedbackAction)"

  override fun fromJson(reader: JsonReader):
      CoachEngine.Action.GlobalAction.SendFeedbackAction {
    var data: FeedbackData? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for "data" throws at once instead of being stored. If "data" appears
          // twice, the later value wins.
          data =
              feedbackDataAdapter.fromJson(reader)
              ?: throw unexpectedNull("data_", "data", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only an absent key can leave data null at this point; the error names property data_ and
    // JSON key data.
    return CoachEngine.Action.GlobalAction.SendFeedbackAction(
        data = data ?: throw missingProperty("data_", "data", reader)
    )
  }

  override fun toJson(writer: JsonWriter,
      value_: CoachEngine.Action.GlobalAction.SendFeedbackAction?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    feedbackDataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }
}
