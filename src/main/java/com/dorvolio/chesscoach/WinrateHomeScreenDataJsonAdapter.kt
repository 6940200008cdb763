/*
 * Converts WinrateHomeScreenData to and from a JSON object with Moshi. The nested winrate goes
 * through a Winrate adapter, and the three text fields share one String adapter. fromJson gathers
 * fields into nullable locals in any key order and builds the object only after the closing brace
 * is consumed. toJson writes the four keys back in a fixed order. Both directions treat every
 * field as required and non-null.
 */
package com.dorvolio.chesscoach

import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

import com.squareup.moshi.internal.Util

class WinrateHomeScreenDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<WinrateHomeScreenData>() {
    /**
     * These positions are the numbers selectName returns and the when branches below match on, so
     * reordering or inserting a name means changing those branches too.
     */
    private val options = JsonReader.Options.of(
        "winrateForHomeString",
        "titleString",
        "subtitleString",
        "nextMilestoneString",
    )
    /**
     * The JSON key for this property is winrateForHomeString, not winrate, and the error calls
     * below pass both names.
     */
    private val winrateAdapter: JsonAdapter<Winrate> = moshi.adapter(Winrate::class.java, emptySet(), "winrate")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "titleString")

    override fun fromJson(reader: JsonReader): WinrateHomeScreenData {
        var winrate: Winrate? = null
        var titleString: String? = null
        var subtitleString: String? = null
        var nextMilestoneString: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A key that appears twice is read twice, and the later value wins.
            when (reader.selectName(options)) {
                // Unknown name: skip it and its value.
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null throws unexpectedNull at once. An absent key is
                    // different and only fails after the loop.
                    winrate =
                        winrateAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "winrate",
                            "winrateForHomeString",
                            reader,
                        )
                }

                1 -> titleString =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "titleString",
                        "titleString",
                        reader,
                    )

                2 -> subtitleString =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "subtitleString",
                        "subtitleString",
                        reader,
                    )

                3 -> nextMilestoneString =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "nextMilestoneString",
                        "nextMilestoneString",
                        reader,
                    )
            }
        }

        reader.endObject()
        // Missing keys are checked in argument order, so an object lacking both
        // winrateForHomeString and titleString reports only the first.
        return WinrateHomeScreenData(
            winrate = winrate ?: throw Util.missingProperty("winrate", "winrateForHomeString", reader),
            titleString = titleString ?: throw Util.missingProperty("titleString", "titleString", reader),
            subtitleString = subtitleString ?: throw Util.missingProperty(
                "subtitleString",
                "subtitleString",
                reader,
            ),
            nextMilestoneString = nextMilestoneString ?: throw Util.missingProperty(
                "nextMilestoneString",
                "nextMilestoneString",
                reader,
            ),
        )
    }

    override fun toJson(writer: JsonWriter, value_: WinrateHomeScreenData?) {
        // Null input is rejected rather than written as JSON null, so nullable values must go
        // through a nullSafe() wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("winrateForHomeString")
        winrateAdapter.toJson(writer, value_.winrate)
        writer.name("titleString")
        stringAdapter.toJson(writer, value_.titleString)
        writer.name("subtitleString")
        stringAdapter.toJson(writer, value_.subtitleString)
        writer.name("nextMilestoneString")
        stringAdapter.toJson(writer, value_.nextMilestoneString)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(${"WinrateHomeScreenData"})"
}
