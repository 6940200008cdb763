/*
 * Reads and writes a GoToTab action as a JSON object whose only key, "value", holds a
 * BottomHudButton serialized by the adapter Moshi resolves in the constructor. Reading collects
 * the field while scanning keys in any order, skips unknown keys, and builds the action after the
 * object closes. A null or absent "value" becomes a JsonDataException. Writing emits exactly that
 * one key.
 */
package com.dorvolio.chesscoach

import com.dorvolio.chesscoach.CoachEngine.Action.GlobalAction.GoToTab
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

internal class CoachEngine_Action_GlobalAction_GoToTabJsonAdapter : JsonAdapter<GoToTab> {
    private val options: JsonReader.Options

    private val bottomHudButtonAdapter: JsonAdapter<BottomHudButton>

    public constructor(moshi: Moshi) {
        // Index 0 of this table must stay aligned with the `0 ->` branch in fromJson.
        this.options = JsonReader.Options.of("value")
        this@CoachEngine_Action_GlobalAction_GoToTabJsonAdapter.bottomHudButtonAdapter =
                moshi.adapter<BottomHudButton>(BottomHudButton::class.java, emptySet(), "value")
    }

    override fun fromJson(reader: JsonReader): GoToTab {
        var `value`: BottomHudButton? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // If the key occurs twice, the later button wins. An explicit null throws
                    // instead of leaving the field unset.
                    `value` = bottomHudButtonAdapter.fromJson(reader) ?: throw unexpectedNull("value__",
                            "value", reader)
                }
            }
        }
        reader.endObject()
        // The missing-key check has to wait until endObject, because "value" may come after any
        // number of skipped keys.
        return GoToTab(
                `value`
                        ?: throw missingProperty("value__", "value", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: GoToTab?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("value")
            bottomHudButtonAdapter.toJson(writer, value_.value)
            writer.endObject()
        }
    }

    /**
     * 61 = 21 prefix characters + 39 for the type name + 1 for ")".
     */
    public override fun toString(): String = buildString(61) {
        append("GeneratedJsonAdapter(").append("CoachEngine.Action.GlobalAction.GoToTab")
        append(')')
    }
}
