/*
 * Converts ChallengerWinrateData to and from a JSON object whose keys are challengerId,
 * challengerName and data. Each value goes through the Moshi adapter for its type. The challenger
 * property travels under the JSON key challengerId, so error messages name both the property and
 * that key. Reading accepts keys in any order, skips unknown ones, and fails on a null or absent
 * field. Writing always emits all three keys.
 */
package com.dorvolio.chesscoach

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ChallengerWinrateDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ChallengerWinrateData>() {
    /**
     * selectName maps these keys in order to 0, 1 and 2, and returns -1 for any other key.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("challengerId", "challengerName", "data")
    private val challengerAdapter: JsonAdapter<Challenger> =
            moshi.adapter(Challenger::class.java, emptySet(), "challenger")
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "challengerName")
    private val winrateAdapter: JsonAdapter<Winrate> =
            moshi.adapter(Winrate::class.java, emptySet(), "data")
    override fun toString(): String = buildString(43) { append("GeneratedJsonAdapter(ChallengerWinrateData)") }

    override fun fromJson(reader: JsonReader): ChallengerWinrateData {
        reader.beginObject()
        var challenger: Challenger? = null
        var challengerName: String? = null
        var data: Winrate? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A null challengerId value throws, reported as property challenger at key
                // challengerId.
                0 -> challenger = challengerAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("challenger", "challengerId", reader)
                1 -> challengerName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("challengerName",
                        "challengerName", reader)
                // Errors for this field name the property data_, while the JSON key stays data.
                2 -> data = winrateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data", reader)
            }
        }
        reader.endObject()
        // Arguments are checked left to right, so if several fields are absent, the error reports
        // challenger first, then challengerName, then data.
        return ChallengerWinrateData((challenger ?: throw Util.missingProperty("challenger", "challengerId", reader)),
                challengerName ?: throw Util.missingProperty("challengerName", "challengerName", reader), data ?: throw
                Util.missingProperty("data_", "data", reader))
    }

    override fun toJson(writer: JsonWriter, value_: ChallengerWinrateData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("challengerId")
        challengerAdapter.toJson(writer, value_.challenger)
        writer.name("challengerName")
        stringAdapter.toJson(writer, value_.challengerName)
        writer.name("data")
        winrateAdapter.toJson(writer, value_.data)
        writer.endObject()
    }
}
