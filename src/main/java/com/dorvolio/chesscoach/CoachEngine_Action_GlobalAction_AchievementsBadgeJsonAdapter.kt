/*
 * Converts GlobalAction.AchievementsBadge to and from a JSON object holding one integer under
 * "value"; for example, {"value":3} reads as AchievementsBadge(value = 3) and writes back the same
 * way.
 */
package com.dorvolio.chesscoach

import com.dorvolio.chesscoach.CoachEngine.Action.GlobalAction
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class CoachEngine_Action_GlobalAction_AchievementsBadgeJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GlobalAction.AchievementsBadge>() {
    private val options: JsonReader.Options = JsonReader.Options.of("value")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "value")

    override fun fromJson(reader: JsonReader): GlobalAction.AchievementsBadge {
        var value_: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Because value is a non-null Int, a JSON null is rejected here, while a
                    // missing key is rejected after the loop; the thrown message names the
                    // property as value__ alongside the JSON name value.
                    value_ = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value", reader)
                }
                -1 -> {
                    // Any other key, including an "action" label left in the object, is consumed
                    // as both name and value so the loop can continue.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GlobalAction.AchievementsBadge(
                value = value_ ?: throw Util.missingProperty("value__", "value", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: GlobalAction.AchievementsBadge?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("value")
        intAdapter.toJson(writer, value_.value)
        writer.endObject()
    }

    override fun toString(): String = buildString(71) {
        append("GeneratedJsonAdapter").append('(').append("CoachEngine.Action.GlobalAction.AchievementsBadge")
                .append(')')
    }
}
