/*
 * Converts LessonTitleInfo to and from a JSON object with a required string "title" and two
 * optional integers, "chapterIndex" and "chaptersCount". The two integers share one boxed-Int
 * adapter, so a JSON null or an absent key leaves them null without error. Only a missing or null
 * title aborts parsing. Unknown keys are skipped, and toJson emits all three keys.
 */
package com.dorvolio.chesscoach

import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.dorvolio.chesscoach.CoachEngine.LessonTitleInfo
import com.squareup.moshi.internal.Util

class CoachEngine_LessonTitleInfoJsonAdapter(moshi: Moshi) : JsonAdapter<LessonTitleInfo>() {
    /**
     * Option indices follow this order: 0 for title, 1 for chapterIndex and 2 for chaptersCount,
     * matching the branches of the when.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "chapterIndex", "chaptersCount")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "chapterIndex")

    override fun toString(): String = buildString(49) { append("GeneratedJsonAdapter(CoachEngine.LessonTitleInfo)") }

    override fun fromJson(reader: JsonReader): LessonTitleInfo {
        reader.beginObject()
        var title: String? = null
        var chapterIndex: Int? = null
        // Each local starts null, so a key that never appears stays null until the constructor
        // call.
        var chaptersCount: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    title = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("title", "title", reader)
                }

                1 -> {
                    // No null check follows, so {"chapterIndex":null} and an object without the
                    // key both give chapterIndex = null.
                    chapterIndex = nullableIntAdapter.fromJson(reader)
                }

                2 -> {
                    chaptersCount = nullableIntAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // Only title carries a missing-property check; for example {"title":"Forks"} yields title
        // "Forks" with both counts null.
        return LessonTitleInfo(
            title = title
                ?: throw Util.missingProperty("title", "title", reader),
            chapterIndex = chapterIndex,
            chaptersCount = chaptersCount,
        )
    }

    override fun toJson(writer: JsonWriter, value_: LessonTitleInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("chapterIndex")
        // Null counts go through the adapter as a null value; whether the name and null appear in
        // the output depends on the writer's serializeNulls setting.
        nullableIntAdapter.toJson(writer, value_.chapterIndex)
        writer.name("chaptersCount")
        nullableIntAdapter.toJson(writer, value_.chaptersCount)
        writer.endObject()
    }
}
