/*
 * Converts CoachEngine.Action.GlobalAction.UpdateStatsAndAchievements to and from a JSON object
 * whose only key, "data", holds a StatsAndAchievementsState. The JSON shape is the same as the one
 * used for the ShowStatsAndAchievements action: one required key parsed by a nested adapter from
 * Moshi. The JSON alone therefore does not show which of the two actions it came from. The caller
 * picks the adapter, and that choice decides the action type that comes back.
 */
package com.dorvolio.chesscoach

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class CoachEngine_Action_GlobalAction_UpdateStatsAndAchievementsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CoachEngine.Action.GlobalAction.UpdateStatsAndAchievements>() {
    /**
     * selectName yields 0 for "data" and -1 for anything else.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val statsAndAchievementsStateAdapter: JsonAdapter<StatsAndAchievementsState> =
        moshi.adapter<StatsAndAchievementsState>(
            StatsAndAchievementsState::class.java,
            emptySet(),
            "data"
        )

    /**
     * Capacity 80 is 21 prefix characters, plus 58 for the type name, plus 1.
     */
    public override fun toString(): String = buildString(80) {
        append("GeneratedJsonAdapter(").append("CoachEngine.Action.GlobalAction.UpdateStatsAndAchievements")
        append(')')
    }

    public override fun fromJson(reader: JsonReader): CoachEngine.Action.GlobalAction.UpdateStatsAndAchievements {
        var data_: StatsAndAchievementsState? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null is rejected; a repeated "data" key keeps the last value.
                0 -> data_ = statsAndAchievementsStateAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("data_", "data", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Extra keys are read and thrown away, so JSON with added fields still parses.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // "data" is required, so its absence throws only after the whole object has been read.
        return CoachEngine.Action.GlobalAction.UpdateStatsAndAchievements(
            data = data_ ?: throw Util.missingProperty("data_", "data", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: CoachEngine.Action.GlobalAction.UpdateStatsAndAchievements?): Unit {
        // This adapter does not accept null; wrap it with nullSafe() to allow it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        statsAndAchievementsStateAdapter.toJson(writer, value_.data)
        writer.endObject()
    }
}
