/*
 * Converts a Mode action to and from JSON. The action's appModeData property is stored under the
 * JSON key "modeData" and handled by the AppModeData adapter from Moshi. fromJson ignores unknown
 * keys, lets a repeated "modeData" override an earlier one, and requires the key to be present and
 * non-null. toJson writes only "modeData".
 */
package com.dorvolio.chesscoach

import com.dorvolio.chesscoach.CoachEngine.Action.GlobalAction.Mode
import com.dorvolio.chesscoach.CoachEngine.AppModeData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

internal class CoachEngine_Action_GlobalAction_ModeJsonAdapter : JsonAdapter<Mode> {
    private val options: JsonReader.Options

    private val appModeDataAdapter: JsonAdapter<AppModeData>

    public constructor(moshi: Moshi) {
        // The JSON key is "modeData", while the Kotlin property and the adapter's field label are
        // appModeData. Both names appear in the error calls below.
        this.options = JsonReader.Options.of("modeData")
        this@CoachEngine_Action_GlobalAction_ModeJsonAdapter.appModeDataAdapter =
                moshi.adapter<AppModeData>(AppModeData::class.java, emptySet(), "appModeData")
    }

    override fun fromJson(reader: JsonReader): Mode {
        var appModeData: AppModeData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit null is rejected here; an absent key is caught only after the
                    // loop.
                    appModeData = appModeDataAdapter.fromJson(reader) ?: throw unexpectedNull("appModeData",
                            "modeData", reader)
                }
            }
        }
        reader.endObject()
        // If the object had no "modeData" entry, missingProperty reports the property appModeData
        // under its JSON name modeData.
        return Mode(
                appModeData
                        ?: throw missingProperty("appModeData", "modeData", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Mode?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            // Must use the same key as options, or written JSON would fail to read back.
            writer.name("modeData")
            appModeDataAdapter.toJson(writer, value_.appModeData)
            writer.endObject()
        }
    }

    /**
     * 58 = 21 prefix characters + 36 for the type name + 1.
     */
    public override fun toString(): String = buildString(58) {
        append("GeneratedJsonAdapter(").append("CoachEngine.Action.GlobalAction.Mode")
        append(')')
    }
}
