/*
 * Converts a ShowLessonOverlay to and from a JSON object whose single required member "key" holds
 * the LessonKey, using the adapter Moshi resolves for LessonKey. The JSON name differs from the
 * Kotlin property lessonKey, so both names appear in error messages.
 */
package com.dorvolio.chesscoach

import com.dorvolio.chesscoach.CoachEngine.Action.GameAction.ShowLessonOverlay
import com.dorvolio.chesscoach.CoachEngine.LessonKey
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

public class CoachEngine_Action_GameAction_ShowLessonOverlayJsonAdapter(moshi: Moshi) :
    JsonAdapter<ShowLessonOverlay>() {
    private val options: JsonReader.Options = JsonReader.Options.of("key")

    private val lessonKeyAdapter: JsonAdapter<LessonKey> = moshi.adapter(LessonKey::class.java, emptySet(),
        "lessonKey")

    /**
     * 69 = 21 for the prefix + 47 for the type name + 1 for the parenthesis.
     */
    public override fun toString(): String = buildString(69) {
        append("GeneratedJsonAdapter(").append("CoachEngine.Action.GameAction.ShowLessonOverlay").append(')')
    }

    public override fun fromJson(reader: JsonReader): ShowLessonOverlay {
        var lessonKey: LessonKey? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Only "key" matches. A member spelled "lessonKey" counts as unknown and is skipped,
            // which leaves the property missing.
            when (reader.selectName(options)) {
                0 -> {
                    lessonKey = lessonKeyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lessonKey",
                        "key", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ShowLessonOverlay(
            lessonKey = lessonKey ?: throw Util.missingProperty("lessonKey", "key", reader)
        )
    }

    /**
     * Writes the value under "key", the same name fromJson expects, so this adapter can read its
     * own output back.
     */
    public override fun toJson(writer: JsonWriter, value_: ShowLessonOverlay?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key")
        lessonKeyAdapter.toJson(writer, value_.lessonKey)
        writer.endObject()
    }
}
