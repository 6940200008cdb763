/*
 * Converts ChallengersWinrateSection to and from a JSON object with the keys label, icon and data.
 * Each field goes through a delegate adapter fetched from the given Moshi at construction.
 * fromJson fills nullable locals in any key order and builds the section after endObject, throwing
 * if a key was absent or null. toJson writes the three keys in a fixed order.
 */
package com.dorvolio.chesscoach

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ChallengersWinrateSectionJsonAdapter(moshi: Moshi) : JsonAdapter<ChallengersWinrateSection>() {
    /**
     * The key order here fixes the indices selectName returns (0 label, 1 icon, 2 data), so
     * reordering it breaks the when below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("label", "icon", "data")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java, emptySet(), "label"
    )

    private val iconAdapter: JsonAdapter<Icon> =
        moshi.adapter<Icon>(Icon::class.java, emptySet(), "icon")

    /**
     * Built from a parameterized List type so Moshi resolves a list adapter whose element type is
     * ChallengerWinrateData.
     */
    private val listOfChallengerWinrateDataAdapter: JsonAdapter<List<ChallengerWinrateData>> =
        moshi.adapter<List<ChallengerWinrateData>>(
            Types.newParameterizedType(
                List::class.java,
                ChallengerWinrateData::class.java
            ),
            emptySet(), "data"
        )

    override fun toString(): String =
        buildString(47) {
            append("GeneratedJsonAdapter(").append("ChallengersWinrateSection").append(')')
        }

    override fun fromJson(reader: JsonReader): ChallengersWinrateSection? {
        var label: String? = null
        var icon: Icon? = null
        var data_: List<ChallengerWinrateData>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, the last value wins, since each branch overwrites its local.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws here at once, while an absent key is only
                    // caught after the loop.
                    label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "label", "label", reader
                    )
                }

                1 -> {
                    icon = iconAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "icon", "icon", reader
                    )
                }

                2 -> {
                    data_ = listOfChallengerWinrateDataAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "data_", "data", reader
                        )
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The name and value are skipped together, so extra fields do not fail
                    // parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ChallengersWinrateSection(
            label = label ?: throw Util.missingProperty("label", "label", reader),
            icon = icon ?: throw Util.missingProperty("icon", "icon", reader),
            data = data_ ?: throw Util.missingProperty("data_", "data", reader),
        )
    }

    /**
     * Null input throws; callers that need to write null must wrap this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: ChallengersWinrateSection?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("label")
        stringAdapter.toJson(writer, value_.label)
        writer.name("icon")
        iconAdapter.toJson(writer, value_.icon)
        writer.name("data")
        listOfChallengerWinrateDataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }
}
