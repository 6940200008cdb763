/*
 * Maps a GameEndSummary to and from a JSON object with a required GameSummary under "summary" and
 * an optional string under "questionTag". Each field goes through the adapter Moshi supplies for
 * its type.
 */
package com.dorvolio.chesscoach

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

internal class CoachEngine_Action_GameAction_GameEndSummaryJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CoachEngine.Action.GameAction.GameEndSummary>() {
  private val options: JsonReader.Options = JsonReader.Options.of("summary", "questionTag")

  private val gameSummaryAdapter: JsonAdapter<GameSummary> =
      moshi.adapter(GameSummary::class.java, emptySet(), "summary")

  /**
   * Unlike the other adapters here, this nullable adapter passes JSON null through instead of
   * throwing.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "questionTag")

  override fun fromJson(reader: JsonReader): CoachEngine.Action.GameAction.GameEndSummary {
    reader.beginObject()
    var summary: GameSummary? = null
    var questionTag: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> summary = gameSummaryAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("summary", "summary", reader)
        // There is no null check, so an absent key and "questionTag":null both leave questionTag
        // as null.
        1 -> questionTag = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only summary is required, so an object holding just "summary" is enough to build the action.
    return CoachEngine.Action.GameAction.GameEndSummary(
        summary = summary ?: throw Util.missingProperty("summary", "summary", reader),
        questionTag = questionTag
    )
  }

  override fun toJson(writer: JsonWriter, value_: CoachEngine.Action.GameAction.GameEndSummary?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("summary")
    gameSummaryAdapter.toJson(writer, value_.summary)
    // When questionTag is null, Moshi's writer drops this name unless serializeNulls is enabled,
    // so by default the key is left out rather than written as null.
    writer.name("questionTag")
    nullableStringAdapter.toJson(writer, value_.questionTag)
    writer.endObject()
  }

  override fun toString(): String = buildString(66) {
      append("GeneratedJsonAdapter(CoachEngine.Action.GameAction.GameEndSummary)") }
}
