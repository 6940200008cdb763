/*
 * Reads and writes an AchievementsSection as a JSON object with five keys, using one Moshi adapter
 * per field type, each looked up once in the constructor. fromJson matches each key against a
 * prebuilt options table by index and keeps every value in a nullable local. It builds the section
 * only after endObject, once all five fields have been seen. toJson writes the same five keys in a
 * fixed order and refuses a null value.
 */
package com.dorvolio.chesscoach

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class AchievementsSectionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AchievementsSection>() {
    /**
     * Order matters: selectName returns the index into this list, so the when branches 0 to 4 in
     * fromJson must follow label, icon, totalAchievementsCount, presentedAchievementsCount, list
     * in exactly this sequence.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "label", "icon", "totalAchievementsCount", "presentedAchievementsCount",
        "list"
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "label"
    )
    private val iconAdapter: JsonAdapter<Icon> = moshi.adapter(
        Icon::class.java, emptySet(),
        "icon"
    )
    /**
     * A single adapter for the primitive int type serves both count fields, so it is reused for
     * presentedAchievementsCount even though it was created under the first field's name.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!,
        emptySet(), "totalAchievementsCount"
    )
    /**
     * Built from a parameterized List<Achievement> type so Moshi can resolve the element adapter;
     * the plain List class alone would carry no element type.
     */
    private val listOfAchievementAdapter: JsonAdapter<List<Achievement>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Achievement::class.java), emptySet(), "list")

    override fun toString(): String = buildString(41) { append("GeneratedJsonAdapter(AchievementsSection)") }

    override fun fromJson(reader: JsonReader): AchievementsSection {
        var label: String? = null
        var icon: Icon? = null
        var totalAchievementsCount: Int? = null
        var presentedAchievementsCount: Int? = null
        var list: List<Achievement>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // -1 means the key is not in the options table; skipName and skipValue then discard
            // the pair, so unknown keys are ignored. A known key that appears twice simply
            // overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // An explicit JSON null for a known key fails here with unexpectedNull, while the
                // object is still being read.
                0 -> label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "label",
                    "label", reader
                )

                1 -> icon = iconAdapter.fromJson(reader) ?: throw Util.unexpectedNull("icon", "icon", reader)
                2 -> totalAchievementsCount = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "totalAchievementsCount",
                        "totalAchievementsCount", reader
                    )

                3 -> presentedAchievementsCount = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "presentedAchievementsCount",
                        "presentedAchievementsCount", reader
                    )

                4 -> list = listOfAchievementAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("list", "list", reader)
            }
        }
        // A field that never appeared throws through Util.missingProperty, so absent and null
        // fields raise different errors.
        reader.endObject()
        return AchievementsSection(
            label = label ?: throw Util.missingProperty("label", "label", reader),
            icon = icon ?: throw Util.missingProperty("icon", "icon", reader),
            totalAchievementsCount = totalAchievementsCount ?: throw Util.missingProperty(
                "totalAchievementsCount", "totalAchievementsCount", reader
            ),
            presentedAchievementsCount = presentedAchievementsCount ?: throw Util.missingProperty(
                "presentedAchievementsCount", "presentedAchievementsCount",
                reader
            ),
            list = list ?: throw Util.missingProperty("list", "list", reader)
        )
    }

    /**
     * Keys are written in declaration order whatever order they were read in; a null value throws
     * instead of writing JSON null, which is the case nullSafe() would wrap.
     */
    override fun toJson(writer: JsonWriter, value: AchievementsSection?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("label")
        stringAdapter.toJson(writer, value.label)
        writer.name("icon")
        iconAdapter.toJson(writer, value.icon)
        writer.name("totalAchievementsCount")
        intAdapter.toJson(writer, value.totalAchievementsCount)
        writer.name("presentedAchievementsCount")
        intAdapter.toJson(writer, value.presentedAchievementsCount)
        writer.name("list")
        listOfAchievementAdapter.toJson(writer, value.list)
        writer.endObject()
    }
}
