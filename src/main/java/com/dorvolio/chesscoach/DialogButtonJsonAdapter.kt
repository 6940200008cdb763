/*
 * A Moshi adapter that converts DialogButton to and from a JSON object with the keys label,
 * action, parameters and isDangerous. fromJson fills local variables in any key order and then
 * builds the object, requiring only label. toJson always writes all four keys in a fixed order.
 */
package com.dorvolio.chesscoach

import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class DialogButtonJsonAdapter(moshi: Moshi) : JsonAdapter<DialogButton>() {

    /**
     * selectName returns the index of the matched key in this list, so the order here fixes which
     * key each of the branches 0 to 3 in fromJson handles.
     */
    private val options = JsonReader.Options.of("label", "action", "parameters", "isDangerous")

    private val stringAdapter = moshi.adapter<String>(
        String::class.java, emptySet(), "label"
    )

    private val nullableStringAdapter = moshi.adapter<String?>(
        String::class.java, emptySet(), "action"
    )

    private val nullableBooleanAdapter = moshi.adapter<Boolean?>(
        Boolean::class.javaObjectType, emptySet(), "isDangerous"
    )

    /**
     * 34 is the exact length of GeneratedJsonAdapter(DialogButton): 21 + 12 + 1 characters.
     */
    override fun toString(): kotlin.String = buildString(34) {
        append("GeneratedJsonAdapter(").append("DialogButton").append(')')
    }

    override fun fromJson(reader: JsonReader): DialogButton? {
        var label: String? = null
        var action: String? = null
        var parameters: String? = null
        var isDangerous: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A key seen twice keeps its last value, and a key that never appears stays null.
            when (reader.selectName(options)) {
                // An explicit JSON null for label throws here, while a missing label throws
                // missingProperty after the loop.
                0 -> label = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("label", "label", reader)
                1 -> action = nullableStringAdapter.fromJson(reader)
                2 -> parameters = nullableStringAdapter.fromJson(reader)
                3 -> isDangerous = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DialogButton(
            label = label
                ?: throw Util.missingProperty( "label", "label", reader),
            action = action,
            parameters = parameters,
            isDangerous = isDangerous
        )
    }

    override fun toJson(writer: JsonWriter, value_: DialogButton?) {
        // A null DialogButton is rejected here, but its null members are still passed to the
        // nullable adapters when written.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("label")
        stringAdapter.toJson(writer, value_.label)
        writer.name("action")
        nullableStringAdapter.toJson(writer, value_.action)
        writer.name("parameters")
        nullableStringAdapter.toJson(writer, value_.parameters)
        writer.name("isDangerous")
        nullableBooleanAdapter.toJson(writer, value_.isDangerous)
        writer.endObject()
    }

}
