/*
 * Converts SelectChallengerItem to and from a JSON object with the keys id and isEnabled, handing
 * each value to an adapter obtained from Moshi at construction. Reading collects both fields into
 * nullable locals and builds the item only once the object is closed. Writing always emits both
 * keys in that same order.
 */
package com.dorvolio.chesscoach

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

internal class SelectChallengerItemJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SelectChallengerItem>() {
    /**
     * selectName returns this list's index for a matched key (0 for id, 1 for isEnabled), or -1
     * for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "isEnabled")

    private val challengerAdapter: JsonAdapter<Challenger> = moshi.adapter(Challenger::class.java,
            emptySet(), "id")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "isEnabled")

    public override fun toString(): String = buildString(42) {
            append("GeneratedJsonAdapter(").append("SelectChallengerItem").append(')') }

    public override fun fromJson(reader: JsonReader): SelectChallengerItem {
        var id: Challenger? = null
        var isEnabled: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for a field fails at once instead of being stored, and a repeated
                // key overwrites the earlier value.
                0 -> id = challengerAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> isEnabled = booleanAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("isEnabled", "isEnabled", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are only detected here, after the whole object is read, so a missing id is
        // reported before isEnabled is checked.
        return SelectChallengerItem(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            isEnabled = isEnabled ?: throw Util.missingProperty("isEnabled", "isEnabled", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: SelectChallengerItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        challengerAdapter.toJson(writer, value_.id)
        writer.name("isEnabled")
        booleanAdapter.toJson(writer, value_.isEnabled)
        writer.endObject()
    }
}
