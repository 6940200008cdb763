/*
 * Converts between a JSON object and a Lesson without reflection. fromJson walks the object's keys
 * once and stores decoded values in nullable locals, building the Lesson only after the object
 * closes, so key order in the input does not matter. toJson writes all nine keys in declaration
 * order. Three delegate adapters, one per value type, read and write the actual tokens and are
 * shared by every field of that type.
 */
package com.dorvolio.chesscoach

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LessonJsonAdapter(moshi: Moshi) : JsonAdapter<Lesson>() {
    /**
     * The position of each name here is the index the branches in fromJson match on, so reordering
     * this table requires renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "codename",
        "name",
        "points",
        "maxPoints",
        "locked",
        "progress",
        "progressToPoint",
        "everCompleted",
        "isStarted",
    )

    /**
     * Serves both String properties, codename and name.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "codename",
    )

    /**
     * Serves all four Int properties: points, maxPoints, progress and progressToPoint.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "points",
    )

    /**
     * Serves all three Boolean properties: locked, everCompleted and isStarted.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(),
        "locked",
    )

    /**
     * 28 is only the builder's starting capacity; the result reads GeneratedJsonAdapter(Lesson).
     */
    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(")
        append("Lesson")
        append(')')
    }

    /**
     * Each local stays null until its key is seen, and a repeated key overwrites the earlier
     * value. A JSON null for any key throws at once through unexpectedNull, while a key that never
     * appears throws missingProperty after the object is closed.
     */
    override fun fromJson(reader: JsonReader): Lesson {
        var codename: String? = null
        var name: String? = null
        var points: Int? = null
        var maxPoints: Int? = null
        var locked: Boolean? = null
        var progress: Int? = null
        var progressToPoint: Int? = null
        var everCompleted: Boolean? = null
        var isStarted: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName consumes a known name and returns its index in options; for any other
            // name it returns -1 and consumes nothing, which is why that branch still has to skip
            // the name.
            when (reader.selectName(options)) {
                0 -> codename = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "codename",
                    "codename",
                    reader,
                )

                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "name",
                    "name",
                    reader,
                )

                2 -> points = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "points",
                    "points",
                    reader,
                )

                3 -> maxPoints = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "maxPoints",
                    "maxPoints",
                    reader,
                )

                4 -> locked = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "locked",
                    "locked",
                    reader,
                )

                5 -> progress = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "progress",
                    "progress",
                    reader,
                )

                6 -> progressToPoint = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "progressToPoint",
                    "progressToPoint",
                    reader,
                )

                7 -> everCompleted = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "everCompleted",
                    "everCompleted",
                    reader,
                )

                8 -> isStarted = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "isStarted",
                    "isStarted",
                    reader,
                )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The whole value is discarded, including any nested object or array, so
                    // parsing resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        // This must run before the Lesson is built, so the reader ends up past this object for
        // whatever reads next.
        reader.endObject()
        // Every property is required: for example, input lacking isStarted fails here even if the
        // other eight keys were read.
        return Lesson(
            codename = codename ?: throw Util.missingProperty("codename", "codename", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            points = points ?: throw Util.missingProperty("points", "points", reader),
            maxPoints = maxPoints ?: throw Util.missingProperty("maxPoints", "maxPoints", reader),
            locked = locked ?: throw Util.missingProperty("locked", "locked", reader),
            progress = progress ?: throw Util.missingProperty("progress", "progress", reader),
            progressToPoint = progressToPoint ?: throw Util.missingProperty(
                "progressToPoint",
                "progressToPoint",
                reader,
            ),
            everCompleted = everCompleted ?: throw Util.missingProperty(
                "everCompleted",
                "everCompleted",
                reader,
            ),
            isStarted = isStarted ?: throw Util.missingProperty("isStarted", "isStarted", reader),
        )
    }

    /**
     * Always writes all nine keys, each through the adapter for its type, because none of Lesson's
     * properties is nullable.
     */
    override fun toJson(writer: JsonWriter, value_: Lesson?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("codename")
        stringAdapter.toJson(writer, value_.codename)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("points")
        intAdapter.toJson(writer, value_.points)
        writer.name("maxPoints")
        intAdapter.toJson(writer, value_.maxPoints)
        writer.name("locked")
        booleanAdapter.toJson(writer, value_.locked)
        writer.name("progress")
        intAdapter.toJson(writer, value_.progress)
        writer.name("progressToPoint")
        intAdapter.toJson(writer, value_.progressToPoint)
        writer.name("everCompleted")
        booleanAdapter.toJson(writer, value_.everCompleted)
        writer.name("isStarted")
        booleanAdapter.toJson(writer, value_.isStarted)
        writer.endObject()
    }
}
