package com.dorvolio.chesscoach

import ab.a0_2
import ba.g0_2
import ba.l_2
import ba.p_2
import ba.r_2
import ba.x_2
import da.f_2

class DialogButtonJsonAdapter(moshi: g0_2) : l_2<DialogButton>() {

    /**
     * R(options) returns the index in this order: 0 label, 1 action, 2 parameters, 3 isDangerous.
     */
    private val options = p_2.a("label", "action", "parameters", "isDangerous")

    private val stringAdapter = moshi.c(
        String::class.java, a0_2.a, "label"
    )

    private val nullableStringAdapter = moshi.c(
        String::class.java, a0_2.a, "action"
    )

    private val nullableBooleanAdapter = moshi.c(
        Boolean::class.javaObjectType, a0_2.a, "isDangerous"
    )

    /**
     * Capacity 34 is exactly the length of "GeneratedJsonAdapter(DialogButton)".
     */
    override fun toString(): kotlin.String = buildString(34) {
        append("GeneratedJsonAdapter(").append("DialogButton").append(')')
    }

    override fun fromJson(reader: r_2): DialogButton? {
        var label: String? = null
        var action: String? = null
        var parameters: String? = null
        var isDangerous: Boolean? = null

        reader.c()
        // A repeated key simply reassigns its variable, so the last occurrence wins.
        while (reader.j()) {
            when (reader.R(options)) {
                // A JSON null label fails here. A missing label fails only after the whole object
                // is read.
                0 -> label = stringAdapter.fromJson(reader)
                    ?: throw f_2.j("label", "label", reader)
                1 -> action = nullableStringAdapter.fromJson(reader)
                2 -> parameters = nullableStringAdapter.fromJson(reader)
                3 -> isDangerous = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.T()
                    reader.U()
                }
            }
        }
        reader.f()
        return DialogButton(
            label = label
                ?: throw f_2.e( "label", "label", reader),
            action = action,
            parameters = parameters,
            isDangerous = isDangerous
        )
    }

    override fun toJson(writer: x_2, value_: DialogButton?) {
        if (value_ == null) {
            // Nulls are rejected here, so callers must wrap the adapter to write null values.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All four keys are always named, in this fixed order.
        writer.c()
        writer.m("label")
        stringAdapter.toJson(writer, value_.label)
        writer.m("action")
        nullableStringAdapter.toJson(writer, value_.action)
        writer.m("parameters")
        nullableStringAdapter.toJson(writer, value_.parameters)
        writer.m("isDangerous")
        nullableBooleanAdapter.toJson(writer, value_.isDangerous)
        writer.h()
    }

}
