/*
 * Reads and writes a RestorePurchases action as a one-key JSON object, {"source": ...}. The value
 * goes through the RestorePurchasesSource adapter obtained from Moshi. Parsing scans all keys,
 * drops any it does not know, and builds the action once the object has closed. A null or missing
 * source ends in a JsonDataException instead of a half-filled action. Serializing writes that one
 * key back in the same form.
 */
package com.dorvolio.chesscoach

import com.dorvolio.chesscoach.CoachEngine.Action.GlobalAction.RestorePurchases
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

internal class CoachEngine_Action_GlobalAction_RestorePurchasesJsonAdapter : JsonAdapter<RestorePurchases> {
    /**
     * Holds just "source" at index 0; selectName returns -1 for everything else.
     */
    private val options: JsonReader.Options

    private val restorePurchasesSourceAdapter: JsonAdapter<RestorePurchasesSource>

    public constructor(moshi: Moshi) {
        this.options = JsonReader.Options.of("source")
        // Resolved once at construction and reused on every call. How a source value looks in JSON
        // is decided by this adapter, not by this class.
        this@CoachEngine_Action_GlobalAction_RestorePurchasesJsonAdapter.restorePurchasesSourceAdapter =
                moshi.adapter<RestorePurchasesSource>(RestorePurchasesSource::class.java, emptySet(),
                        "source")
    }

    override fun fromJson(reader: JsonReader): RestorePurchases {
        var source: RestorePurchasesSource? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A later duplicate "source" replaces the earlier value. A JSON null throws at
                    // once.
                    source = restorePurchasesSourceAdapter.fromJson(reader) ?: throw unexpectedNull("source",
                            "source", reader)
                }
            }
        }
        reader.endObject()
        // A missing key surfaces here, after endObject, because the loop itself cannot know
        // whether "source" is still to come.
        return RestorePurchases(
                source
                        ?: throw missingProperty("source", "source", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: RestorePurchases?) {
        // Passing null is a caller error; nullSafe() is the route for nullable output.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("source")
            restorePurchasesSourceAdapter.toJson(writer, value_.source)
            writer.endObject()
        }
    }

    /**
     * 70 = 21 + 48 + 1.
     */
    public override fun toString(): String = buildString(70) {
        append("GeneratedJsonAdapter(").append("CoachEngine.Action.GlobalAction.RestorePurchases")
        append(')')
    }
}
