/*
 * Reads and writes StatsSection as a JSON object with the keys label, icon and list. Each value
 * goes to an adapter that is taken from the Moshi instance once, at construction. fromJson matches
 * keys by their index in options, so the when branches must follow the order of the names listed
 * there. All three properties are required: an explicit JSON null or a missing key throws, and
 * unknown keys are skipped.
 */
package com.dorvolio.chesscoach

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

class StatsSectionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<StatsSection>() {
    /**
     * The position of each name sets its selectName result: label is 0, icon is 1 and list is 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "label",
        "icon",
        "list"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "label")

    private val iconAdapter: JsonAdapter<Icon> = moshi.adapter(Icon::class.java, emptySet(),
        "icon")

    /**
     * Builds the List<LabeledString> type at runtime so Moshi can resolve a collection adapter for
     * that element type.
     */
    private val listOfLabeledStringAdapter: JsonAdapter<List<LabeledString>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, LabeledString::class.java),
        emptySet(), "list")

    public override fun fromJson(reader: JsonReader): StatsSection {
        var label: String? = null
        var icon: Icon? = null
        var list: List<LabeledString>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key that is present but holds JSON null fails here, before the missing-key
                // checks after the loop.
                0 -> label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label", "label",
                        reader)
                1 -> icon = iconAdapter.fromJson(reader) ?: throw Util.unexpectedNull("icon", "icon",
                        reader)
                2 -> list = listOfLabeledStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("list",
                        "list", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local at null, so the first such property throws a
        // missing-property error.
        return StatsSection(
            label = label ?: throw Util.missingProperty("label", "label", reader),
            icon = icon ?: throw Util.missingProperty("icon", "icon", reader),
            list = list ?: throw Util.missingProperty("list", "list", reader)
        )
    }

    /**
     * A null value is rejected, so callers that need null output must wrap the adapter with
     * nullSafe(). All three keys are always written, in the same order that fromJson reads them.
     */
    public override fun toJson(writer: JsonWriter, value_: StatsSection?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("label")
        stringAdapter.toJson(writer, value_.label)
        writer.name("icon")
        iconAdapter.toJson(writer, value_.icon)
        writer.name("list")
        listOfLabeledStringAdapter.toJson(writer, value_.list)
        writer.endObject()
    }

    public override fun toString(): String = buildString(34) {
            append("GeneratedJsonAdapter(").append("StatsSection").append(')')
        }
}
