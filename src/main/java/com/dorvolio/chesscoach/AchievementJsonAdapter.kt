/*
 * Converts Achievement objects to and from JSON objects by streaming through Moshi's JsonReader
 * and JsonWriter. The constructor resolves one adapter per value type from the given Moshi
 * instance. fromJson expects the reader to be at the start of an object. It matches each key
 * against a precompiled options table, stores values in local variables and builds the object
 * after the closing brace. toJson writes the six fields in a fixed order.
 */
package com.dorvolio.chesscoach

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AchievementJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Achievement>() {
    /**
     * The index order here must match the when branches in fromJson: selectName returns 0 for "id"
     * through 5 for "animationDelaySeconds", and -1 for any other key.
     */
    private val options = JsonReader.Options.of(
        "id",
        "name",
        "presented",
        "animateOnViewAppear",
        "isWinAtLevel",
        "animationDelaySeconds",
    )
    /**
     * Shared by id and name; the last argument only names the field reported if the adapter lookup
     * fails.
     */
    private val stringAdapter = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "id",
    )
    /**
     * Shared by all three optional Boolean fields; the boxed class is requested so a value can be
     * null.
     */
    private val nullableBooleanAdapter = moshi.adapter<Boolean?>(
        Boolean::class.javaObjectType,
        emptySet(),
        "presented",
    )
    private val nullableIntAdapter = moshi.adapter<Int?>(
        Int::class.javaObjectType,
        emptySet(),
        "animationDelaySeconds",
    )

    override fun toString(): String = "GeneratedJsonAdapter(Achievement)"

    /**
     * A repeated key overwrites the earlier value, so its last occurrence wins; optional keys that
     * never appear stay null.
     */
    override fun fromJson(reader: JsonReader): Achievement {
        reader.beginObject()
        var id: String? = null
        var name: String? = null
        var presented: Boolean? = null
        var animateOnViewAppear: Boolean? = null
        var isWinAtLevel: Boolean? = null
        var animationDelaySeconds: Int? = null
        while (reader.hasNext()) {
            when (options.let(reader::selectName)) {
                -1        -> {
                    // For {"id":"a","name":"b","x":1}, both the name and the value of x are
                    // skipped, so reading resumes at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0         -> {
                    // An explicit null for a required field fails here with unexpectedNull, which
                    // differs from the missingProperty error raised later when the key never
                    // appears.
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id",
                        "id",
                        reader
                    )
                }
                1         -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "name",
                        "name",
                        reader
                    )
                }
                2         -> {
                    presented = nullableBooleanAdapter.fromJson(reader)
                }
                3         -> {
                    animateOnViewAppear = nullableBooleanAdapter.fromJson(reader)
                }
                4         -> {
                    isWinAtLevel = nullableBooleanAdapter.fromJson(reader)
                }
                5         -> {
                    animationDelaySeconds = nullableIntAdapter.fromJson(reader)
                }
                else      -> {}
            }
        }
        reader.endObject()
        // Required fields are checked only after the whole object is read, so key order in the
        // input does not matter.
        return Achievement(
            id = id ?: throw Util.missingProperty(
                "id",
                "id",
                reader
            ),
            name = name ?: throw Util.missingProperty(
                "name",
                "name",
                reader
            ),
            presented = presented,
            animateOnViewAppear = animateOnViewAppear,
            isWinAtLevel = isWinAtLevel,
            animationDelaySeconds = animationDelaySeconds,
        )
    }

    /**
     * Writes all six keys in declaration order on every call, and hands optional fields to their
     * adapters even when they are null.
     */
    override fun toJson(writer: JsonWriter, value_: Achievement?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(
            writer,
            value_.id
        )
        writer.name("name")
        stringAdapter.toJson(
            writer,
            value_.name
        )
        writer.name("presented")
        nullableBooleanAdapter.toJson(
            writer,
            value_.presented
        )
        writer.name("animateOnViewAppear")
        nullableBooleanAdapter.toJson(
            writer,
            value_.animateOnViewAppear
        )
        writer.name("isWinAtLevel")
        nullableBooleanAdapter.toJson(
            writer,
            value_.isWinAtLevel
        )
        writer.name("animationDelaySeconds")
        nullableIntAdapter.toJson(
            writer,
            value_.animationDelaySeconds
        )
        writer.endObject()
    }
}
