/*
 * Converts CoachEngine.Event.JsGlobalEvent.ShowMenu to and from JSON using a single required
 * string field, id. fromJson walks the object's entries and keeps only the id value produced by
 * stringAdapter, and toJson writes that one field back. Both directions share the same
 * stringAdapter, which is built once from the moshi argument.
 */
package com.dorvolio.chesscoach

import ta.j0_2
import ta.n_2
import ta.q
import ta.s_2
import ta.y_2
import va.f_2

internal class CoachEngine_Event_JsGlobalEvent_ShowMenuJsonAdapter(moshi: j0_2) : n_2<CoachEngine.Event.JsGlobalEvent.ShowMenu>() {

    private val options: q = q.a("id")

    private val stringAdapter = moshi.c(String::class.java, tb.s_2.a, "id")

    override fun fromJson(reader: s_2): CoachEngine.Event.JsGlobalEvent.ShowMenu {
        reader.b()
        var id: String? = null
        while (reader.u()) {
            when (reader.o0(options)) {
                -1 -> {
                    reader.q0()
                    reader.r0()
                }
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    // A present but null id throws here. A missing id throws after the loop.
                    // Either way, ShowMenu is never built without an id.
                    if (id == null) {
                        throw f_2.j("id", "id", reader)
                    }
                }
            }
        }
        reader.j()
        if (id == null) {
            throw f_2.e("id", "id", reader)
        }
        return CoachEngine.Event.JsGlobalEvent.ShowMenu(
            id = id
        )
    }

    override fun toJson(writer: y_2, value: CoachEngine.Event.JsGlobalEvent.ShowMenu?) {
        if (value == null) {
            // Null values are rejected instead of being written, so callers that need nullable
            // output must wrap the adapter as the message says.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.b()
        writer.A("id")
        stringAdapter.toJson(writer, value.id)
        writer.q()
    }

    /**
     * The capacity of 62 is exactly the length of the fixed text appended below.
     */
    override fun toString(): String = buildString(capacity = 62) {
        append("GeneratedJsonAdapter(CoachEngine.Event.JsGlobalEvent.ShowMenu)")
    }
}
