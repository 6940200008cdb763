/*
 * Converts CoachEngine.Action.GlobalAction.Showcase to and from a JSON object whose single key is
 * "showcaseData". The Kotlin property is showcaseState, so reading matches "showcaseData" and
 * stores its value into showcaseState, and writing maps it back under that same key. The nested
 * ShowcaseState adapter does all of the inner parsing and writing.
 */
package com.dorvolio.chesscoach

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class CoachEngine_Action_GlobalAction_ShowcaseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CoachEngine.Action.GlobalAction.Showcase>() {
    /**
     * Only "showcaseData" is matched; a key spelled "showcaseState" counts as unknown and is
     * skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("showcaseData")

    /**
     * "showcaseState" here is the property name that is reported, not the JSON key that is read.
     */
    private val showcaseStateAdapter: JsonAdapter<ShowcaseState> =
        moshi.adapter<ShowcaseState>(
            ShowcaseState::class.java,
            emptySet(),
            "showcaseState"
        )

    /**
     * Capacity 62 is the 21-character prefix, plus the 40-character type name, plus ')'.
     */
    public override fun toString(): String = buildString(62) {
        append("GeneratedJsonAdapter(").append("CoachEngine.Action.GlobalAction.Showcase").append(')')
    }

    public override fun fromJson(reader: JsonReader): CoachEngine.Action.GlobalAction.Showcase {
        var showcaseState_: ShowcaseState? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws, with both the property and the JSON key named in
                // the message.
                0 -> showcaseState_ = showcaseStateAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("showcaseState", "showcaseData", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object without "showcaseData" throws here after it has been fully read.
        return CoachEngine.Action.GlobalAction.Showcase(
            showcaseState = showcaseState_ ?: throw Util.missingProperty("showcaseState", "showcaseData",
                    reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: CoachEngine.Action.GlobalAction.Showcase?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("showcaseData")
        showcaseStateAdapter.toJson(writer, value_.showcaseState)
        writer.endObject()
    }
}
