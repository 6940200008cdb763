/*
 * Converts CoachEngine.Action.GlobalAction.ShowStatsAndAchievements to and from a JSON object
 * whose only recognised key, "data", holds a StatsAndAchievementsState. Reading walks the object's
 * keys against the options table, passes the "data" value to a nested adapter obtained from Moshi,
 * and builds the action only after the object is closed. Writing emits that same single key
 * through the same nested adapter, so reading what was written returns an equal action.
 */
package com.dorvolio.chesscoach

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class CoachEngine_Action_GlobalAction_ShowStatsAndAchievementsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CoachEngine.Action.GlobalAction.ShowStatsAndAchievements>() {
    /**
     * selectName returns 0 for "data" and -1 for any key not in this table.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val statsAndAchievementsStateAdapter: JsonAdapter<StatsAndAchievementsState> =
        moshi.adapter<StatsAndAchievementsState>(
            StatsAndAchievementsState::class.java,
            emptySet(),
            "data"
        )

    /**
     * Capacity 78 is the exact length of the text: 21 characters of prefix, 56 of the type name
     * and 1 closing parenthesis.
     */
    public override fun toString(): String = buildString(78) {
        append("GeneratedJsonAdapter(").append("CoachEngine.Action.GlobalAction.ShowStatsAndAchievements")
        append(')')
    }

    public override fun fromJson(reader: JsonReader): CoachEngine.Action.GlobalAction.ShowStatsAndAchievements {
        var data_: StatsAndAchievementsState? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If "data" appears twice, the later value replaces the earlier one; an explicit
                // JSON null throws at once instead of being kept.
                0 -> data_ = statsAndAchievementsStateAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("data_", "data", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This runs only after endObject, so an object with no "data" key throws here instead of
        // yielding an action without state.
        return CoachEngine.Action.GlobalAction.ShowStatsAndAchievements(
            data = data_ ?: throw Util.missingProperty("data_", "data", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: CoachEngine.Action.GlobalAction.ShowStatsAndAchievements?): Unit {
        // Callers that need to write null must wrap this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        statsAndAchievementsStateAdapter.toJson(writer, value_.data)
        writer.endObject()
    }
}
