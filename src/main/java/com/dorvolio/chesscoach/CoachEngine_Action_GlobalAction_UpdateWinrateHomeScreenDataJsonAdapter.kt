/*
 * Converts CoachEngine.Action.GlobalAction.UpdateWinrateHomeScreenData to and from a JSON object
 * whose one required key, "data", holds a WinrateHomeScreenData. Reading passes each key through
 * the options table, gives the "data" value to a nested adapter taken from Moshi, and builds the
 * action once the object is closed. Writing emits the same key through that nested adapter.
 */
package com.dorvolio.chesscoach

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class CoachEngine_Action_GlobalAction_UpdateWinrateHomeScreenDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CoachEngine.Action.GlobalAction.UpdateWinrateHomeScreenData>() {
    /**
     * Index 0 stands for "data"; any other key makes selectName return -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val winrateHomeScreenDataAdapter: JsonAdapter<WinrateHomeScreenData> =
        moshi.adapter<WinrateHomeScreenData>(
            WinrateHomeScreenData::class.java,
            emptySet(),
            "data"
        )

    /**
     * Capacity 81 is 21 for the prefix, 59 for the type name and 1 for ')'.
     */
    public override fun toString(): String = buildString(81) {
        append("GeneratedJsonAdapter(").append("CoachEngine.Action.GlobalAction.UpdateWinrateHomeScreenData")
        append(')')
    }

    public override fun fromJson(reader: JsonReader): CoachEngine.Action.GlobalAction.UpdateWinrateHomeScreenData {
        var data_: WinrateHomeScreenData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If the nested adapter returns null for a JSON null, this throws instead of
                // storing it.
                0 -> data_ = winrateHomeScreenDataAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("data_", "data", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys and their values, however deeply nested, are consumed so the
                    // loop stays aligned on names.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The action is built only when "data" was seen; otherwise this throws, naming the missing
        // key.
        return CoachEngine.Action.GlobalAction.UpdateWinrateHomeScreenData(
            data = data_ ?: throw Util.missingProperty("data_", "data", reader)
        )
    }

    public override
            /**
             * Null input throws at once; nothing has been written by then.
             */
            fun toJson(writer: JsonWriter,
                       value_: CoachEngine.Action.GlobalAction.UpdateWinrateHomeScreenData?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        winrateHomeScreenDataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }
}
