/*
 * Converts StatsAndAchievementsState to and from a JSON object with four required keys, passing
 * each value to a Moshi adapter fetched once in the constructor. Reading matches names against a
 * prebuilt options list and skips unknown keys. It checks for absent properties only after the
 * whole object has been read. Writing always emits all four keys in a fixed order.
 */
package com.dorvolio.chesscoach

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class StatsAndAchievementsStateJsonAdapter(moshi: Moshi) : JsonAdapter<StatsAndAchievementsState>() {
    /**
     * The index order here must match the when branches in fromJson, because selectName returns
     * the position of the matched name, or -1 when no name matches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "statsSection", "achievementsSection", "challengersSection")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")
    private val statsSectionAdapter: JsonAdapter<StatsSection> = moshi.adapter(StatsSection::class.java, emptySet(), "statsSection")
    private val achievementsSectionAdapter: JsonAdapter<AchievementsSection> =
        moshi.adapter(AchievementsSection::class.java, emptySet(), "achievementsSection")
    private val challengersWinrateSectionAdapter: JsonAdapter<ChallengersWinrateSection> =
        moshi.adapter(ChallengersWinrateSection::class.java, emptySet(), "challengersSection")

    /**
     * Capacity 47 only presizes the builder; the result is
     * "GeneratedJsonAdapter(StatsAndAchievementsState)".
     */
    override fun toString(): String = buildString(47) { append("GeneratedJsonAdapter(").append("StatsAndAchievementsState").append(")") }

    override fun fromJson(reader: JsonReader): StatsAndAchievementsState {
        // The locals start as null, so after the loop a null means that the key never appeared.
        var title: String? = null
        var statsSection: StatsSection? = null
        var achievementsSection: AchievementsSection? = null
        var challengersWinrateSection: ChallengersWinrateSection? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for any key throws at once, while a repeated key simply
                // overwrites the earlier value.
                0 -> title = stringAdapter.fromJson(reader) ?: throw unexpectedNull("title", "title", reader)
                1 -> statsSection = statsSectionAdapter.fromJson(reader) ?: throw unexpectedNull("statsSection", "statsSection", reader)
                2 -> achievementsSection = achievementsSectionAdapter.fromJson(reader) ?: throw unexpectedNull("achievementsSection", "achievementsSection", reader)
                // The JSON key challengersSection fills the local challengersWinrateSection.
                3 -> challengersWinrateSection = challengersWinrateSectionAdapter.fromJson(reader) ?: throw unexpectedNull("challengersSection", "challengersSection", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both calls are needed: skipName drops the unmatched name and skipValue drops
                    // its whole value, nested content included.
                    reader.skipValue()
                }
            }
        }
        // Missing keys are checked only after endObject, in property order. For example, an object
        // lacking both title and statsSection throws missingProperty for title.
        reader.endObject()
        return StatsAndAchievementsState(
            title = title ?: throw missingProperty("title", "title", reader),
            statsSection = statsSection ?: throw missingProperty("statsSection", "statsSection", reader),
            achievementsSection = achievementsSection ?: throw missingProperty("achievementsSection", "achievementsSection", reader),
            challengersSection = challengersWinrateSection ?: throw missingProperty("challengersSection", "challengersSection", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: StatsAndAchievementsState?) {
        // This adapter rejects a null value, so writing nulls needs the nullSafe wrapper named in
        // the message.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys are written in the same order as the options list, and each nested section is
        // written by its own adapter.
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("statsSection")
        statsSectionAdapter.toJson(writer, value_.statsSection)
        writer.name("achievementsSection")
        achievementsSectionAdapter.toJson(writer, value_.achievementsSection)
        writer.name("challengersSection")
        challengersWinrateSectionAdapter.toJson(writer, value_.challengersSection)
        writer.endObject()
    }
}
