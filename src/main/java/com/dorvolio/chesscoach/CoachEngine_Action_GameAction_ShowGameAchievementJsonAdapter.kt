/*
 * Converts a ShowGameAchievement to and from a JSON object whose single member "achievement" is
 * read and written by the Achievement adapter that Moshi supplies. fromJson and toJson do not
 * depend on each other. The only state they share is the options table and the delegate adapter,
 * both fixed when the adapter is constructed.
 */
package com.dorvolio.chesscoach

import com.dorvolio.chesscoach.CoachEngine.Action.GameAction.ShowGameAchievement
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

public class CoachEngine_Action_GameAction_ShowGameAchievementJsonAdapter(moshi: Moshi) :
    JsonAdapter<ShowGameAchievement>() {
    private val options: JsonReader.Options = JsonReader.Options.of("achievement")

    private val achievementAdapter: JsonAdapter<Achievement> = moshi.adapter(Achievement::class.java,
        emptySet(), "achievement")

    /**
     * The capacity 71 is the exact length of the result: 21 characters of prefix, 49 of type name
     * and 1 closing parenthesis.
     */
    public override fun toString(): String = buildString(71) {
        append("GeneratedJsonAdapter(").append("CoachEngine.Action.GameAction.ShowGameAchievement")
            .append(')')
    }

    public override fun fromJson(reader: JsonReader): ShowGameAchievement {
        var achievement: Achievement? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns 0 for "achievement" and -1 for any other name. Key order does not
            // matter, and a repeated "achievement" overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> {
                    achievement = achievementAdapter.fromJson(reader) ?: throw Util.unexpectedNull("achievement", "achievement",
                        reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent member is found only here, after the whole object has been consumed, and
        // raises missingProperty. An explicit JSON null was already rejected inside the loop.
        return ShowGameAchievement(
            achievement = achievement ?: throw Util.missingProperty("achievement", "achievement", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: ShowGameAchievement?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("achievement")
        achievementAdapter.toJson(writer, value_.achievement)
        writer.endObject()
    }
}
