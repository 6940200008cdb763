/*
 * Serializes an UpdateSettings as a JSON object with a single required "settings" member carrying
 * an AppSettings value, which the adapter Moshi resolves for AppSettings reads and writes.
 */
package com.dorvolio.chesscoach

import com.dorvolio.chesscoach.CoachEngine.Action.GameAction.UpdateSettings
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

public class CoachEngine_Action_GameAction_UpdateSettingsJsonAdapter(moshi: Moshi) :
    JsonAdapter<UpdateSettings>() {
    private val options: JsonReader.Options = JsonReader.Options.of("settings")

    private val appSettingsAdapter: JsonAdapter<AppSettings> = moshi.adapter(AppSettings::class.java,
        emptySet(), "settings")

    /**
     * 66 = 21 for the prefix + 44 for the type name + 1 for the parenthesis.
     */
    public override fun toString(): String = buildString(66) {
        append("GeneratedJsonAdapter(").append("CoachEngine.Action.GameAction.UpdateSettings").append(')')
    }

    public override fun fromJson(reader: JsonReader): UpdateSettings {
        var settings: AppSettings? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for settings stops parsing at once with unexpectedNull instead of
                // falling through to the missing check after the loop.
                0 -> {
                    settings = appSettingsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("settings",
                        "settings", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName and then skipValue discard the unknown member's key and its whole
                    // value, nested or not, which leaves the reader at the next name or at the
                    // closing brace.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return UpdateSettings(
            settings = settings ?: throw Util.missingProperty("settings", "settings", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: UpdateSettings?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("settings")
        appSettingsAdapter.toJson(writer, value_.settings)
        writer.endObject()
    }
}
