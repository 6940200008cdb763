/*
 * Maps an InputRemoteConfigValue action to and from a JSON object with three required keys:
 * "questionTag" and "value", both strings, and "data", an InputDialogData object. One string
 * adapter serves both text fields, and a separate adapter handles the dialog data. fromJson fills
 * three nullable locals in whatever order the keys arrive. It then checks them all after
 * endObject. toJson writes the keys back in a fixed order.
 */
package com.dorvolio.chesscoach

import com.dorvolio.chesscoach.CoachEngine.Action.GlobalAction.InputRemoteConfigValue
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

internal class CoachEngine_Action_GlobalAction_InputRemoteConfigValueJsonAdapter : JsonAdapter<InputRemoteConfigValue> {
    private val options: JsonReader.Options

    /**
     * Shared by questionTag and value, since both are plain strings.
     */
    private val stringAdapter: JsonAdapter<String>

    private val inputDialogDataAdapter: JsonAdapter<InputDialogData>

    public constructor(moshi: Moshi) {
        // Positions here are the numbers matched in fromJson: 0 questionTag, 1 value, 2 data.
        // Reordering this list without changing the branches would put values into the wrong
        // fields.
        this.options = JsonReader.Options.of("questionTag", "value", "data")
        this@CoachEngine_Action_GlobalAction_InputRemoteConfigValueJsonAdapter.stringAdapter =
                moshi.adapter<String>(String::class.java, emptySet(), "questionTag")
        this@CoachEngine_Action_GlobalAction_InputRemoteConfigValueJsonAdapter.inputDialogDataAdapter =
                moshi.adapter<InputDialogData>(InputDialogData::class.java, emptySet(), "data")
    }

    override fun fromJson(reader: JsonReader): InputRemoteConfigValue {
        var questionTag: String? = null
        var `value`: String? = null
        var `data`: InputDialogData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // Each branch rejects an explicit JSON null for its own key. A duplicate key
                // simply replaces the earlier value.
                0 -> {
                    questionTag = stringAdapter.fromJson(reader) ?: throw unexpectedNull("questionTag",
                            "questionTag", reader)
                }
                1 -> {
                    `value` = stringAdapter.fromJson(reader) ?: throw unexpectedNull("value__", "value",
                            reader)
                }
                2 -> {
                    `data` = inputDialogDataAdapter.fromJson(reader) ?: throw unexpectedNull("data_",
                            "data", reader)
                }
            }
        }
        reader.endObject()
        // Arguments are checked left to right, so the first missing one is the one reported. For
        // example, with both questionTag and data absent, the error names questionTag.
        return InputRemoteConfigValue(
                questionTag
                        ?: throw missingProperty("questionTag", "questionTag", reader),
                `value`
                        ?: throw missingProperty("value__", "value", reader), `data`
                ?: throw missingProperty("data_", "data", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: InputRemoteConfigValue?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            // Key order in the output is fixed at questionTag, value, data, whatever order the
            // input used.
            writer.name("questionTag")
            stringAdapter.toJson(writer, value_.questionTag)
            writer.name("value")
            stringAdapter.toJson(writer, value_.value)
            writer.name("data")
            inputDialogDataAdapter.toJson(writer, value_.data)
            writer.endObject()
        }
    }

    /**
     * 76 = 21 + 54 characters of type name + 1.
     */
    public override fun toString(): String = buildString(76) {
        append("GeneratedJsonAdapter(").append("CoachEngine.Action.GlobalAction.InputRemoteConfigValue")
        append(')')
    }
}
