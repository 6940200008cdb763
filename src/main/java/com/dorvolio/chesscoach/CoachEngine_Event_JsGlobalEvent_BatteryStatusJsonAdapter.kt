/*
 * Converts BatteryStatus to and from a JSON object with two required members, an integer "percent"
 * and a boolean "charging". Both are gathered in one pass and checked only after the object
 * closes, so the key order in the input does not matter. The output always lists "percent" and
 * then "charging".
 */
package com.dorvolio.chesscoach

import com.dorvolio.chesscoach.CoachEngine.Event.JsGlobalEvent.BatteryStatus
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class CoachEngine_Event_JsGlobalEvent_BatteryStatusJsonAdapter(moshi: Moshi) :
    JsonAdapter<BatteryStatus>() {

    private val options: JsonReader.Options = JsonReader.Options.of("percent",
        "charging")

    /**
     * Values pass through unchanged with no range check, so a percent of 150 or -1 is accepted as
     * read.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
        emptySet(), "percent")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "charging")

    override fun toString(): String = buildString(67) {
        append("GeneratedJsonAdapter(CoachEngine.Event.JsGlobalEvent.BatteryStatus)")
    }

    override fun fromJson(reader: JsonReader): BatteryStatus {
        var percent: Int? = null
        var charging: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // The integer adapter relies on the reader's integer parsing, so 80 works but
                    // a fractional value such as 80.5 fails rather than being rounded.
                    percent = intAdapter.fromJson(reader) ?: throw unexpectedNull("percent",
                        "percent", reader)
                }
                1 -> {
                    charging = booleanAdapter.fromJson(reader) ?: throw
                            unexpectedNull("charging", "charging", reader)
                }
            }
        }
        reader.endObject()
        // Percent is checked before charging, so when both are missing the error names "percent".
        val percentValue = percent ?: throw missingProperty("percent",
            "percent", reader)
        val chargingValue = charging ?: throw missingProperty("charging",
            "charging", reader)
        return BatteryStatus(percent = percentValue,
        charging = chargingValue)
    }

    override fun toJson(writer: JsonWriter, value_: BatteryStatus?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("percent")
        intAdapter.toJson(writer, value_.percent)
        writer.name("charging")
        booleanAdapter.toJson(writer, value_.charging)
        writer.endObject()
    }
}
