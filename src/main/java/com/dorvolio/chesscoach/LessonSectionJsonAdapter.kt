/*
 * Converts a LessonSection to and from a JSON object with the keys sectionName and lessons, using
 * Moshi. Reading loops over the object's names, hands each known value to a delegate adapter and
 * skips any other key, then builds the section only after the closing brace. Writing emits both
 * keys in a fixed order and throws on a null section.
 */
package com.dorvolio.chesscoach

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class LessonSectionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LessonSection>() {
    /**
     * The index order here drives the when branches below: 0 is sectionName and 1 is lessons.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("sectionName",
            "lessons")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "sectionName")

    private val listOfLessonAdapter: JsonAdapter<List<Lesson>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Lesson::class.java), emptySet(),
            "lessons")

    override fun fromJson(reader: JsonReader): LessonSection {
        var sectionName: String? = null
        var lessons: List<Lesson>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key present with a JSON null fails at once, while a duplicate key simply keeps
                // its last value.
                0 -> sectionName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sectionName",
                        "sectionName", reader)
                1 -> lessons = listOfLessonAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lessons",
                        "lessons", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are detected only here, so an object that lacks lessons fails only after
        // the whole object has been read.
        return LessonSection(
            sectionName = sectionName ?: throw Util.missingProperty("sectionName", "sectionName",
                    reader),
            lessons = lessons ?: throw Util.missingProperty("lessons", "lessons", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: LessonSection?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sectionName")
        stringAdapter.toJson(writer, value_.sectionName)
        writer.name("lessons")
        listOfLessonAdapter.toJson(writer, value_.lessons)
        writer.endObject()
    }

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter").append('(').append("LessonSection").append(')')
    }
}
