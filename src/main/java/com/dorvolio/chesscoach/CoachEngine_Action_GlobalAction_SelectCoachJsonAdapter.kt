/*
 * Serializes a SelectCoach action as {"data": ...}, with the SelectCoachData value converted by
 * the adapter that Moshi provides in the constructor. fromJson reads keys in any order, ignores
 * unknown ones, and overwrites on duplicates. It then requires a non-null "data" before creating
 * the action. toJson produces the same one-key object.
 */
package com.dorvolio.chesscoach

import com.dorvolio.chesscoach.CoachEngine.Action.GlobalAction.SelectCoach
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

internal class CoachEngine_Action_GlobalAction_SelectCoachJsonAdapter : JsonAdapter<SelectCoach> {
    private val options: JsonReader.Options

    private val selectCoachDataAdapter: JsonAdapter<SelectCoachData>

    public constructor(moshi: Moshi) {
        // Index 0 is "data"; any other key takes the -1 branch and is skipped along with its
        // value.
        this.options = JsonReader.Options.of("data")
        this@CoachEngine_Action_GlobalAction_SelectCoachJsonAdapter.selectCoachDataAdapter =
                moshi.adapter<SelectCoachData>(SelectCoachData::class.java, emptySet(), "data")
    }

    override fun fromJson(reader: JsonReader): SelectCoach {
        var `data`: SelectCoachData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null under "data" is reported through unexpectedNull with the
                    // reader's current path.
                    `data` = selectCoachDataAdapter.fromJson(reader) ?: throw unexpectedNull("data_",
                            "data", reader)
                }
            }
        }
        reader.endObject()
        // Reaching this point without a data value means the key was absent, and missingProperty
        // throws.
        return SelectCoach(
                `data`
                        ?: throw missingProperty("data_", "data", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SelectCoach?) {
        // Null actions are rejected; nullSafe() is needed to write JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("data")
            selectCoachDataAdapter.toJson(writer, value_.data)
            writer.endObject()
        }
    }

    /**
     * 65 = 21 + 43 + 1.
     */
    public override fun toString(): String = buildString(65) {
        append("GeneratedJsonAdapter(").append("CoachEngine.Action.GlobalAction.SelectCoach")
        append(')')
    }
}
