package com.dorvolio.chesscoach

import ba.g0_2
import ba.l_2
import ba.p_2
import ba.r_2
import ba.x_2
import com.dorvolio.chesscoach.CoachEngine.Event
import da.f_2

/**
 * The JSON key is "viewName" and its value is read as a Screen. This key must match the one
 * written in toJson for a round trip.
 */
class CoachEngine_Event_JsGlobalEvent_ViewDidAppearJsonAdapter(moshi: g0_2) :
    l_2<Event.JsGlobalEvent.ViewDidAppear>() {
    private val options: p_2 = p_2.a("viewName")
    private val screenAdapter: l_2<Screen> = moshi.c(Screen::class.java, emptySet(), "viewName")

    /**
     * 67 is 21 for the prefix, 45 for the type path and 1.
     */
    override fun toString(): String =
        buildString(67) { append("GeneratedJsonAdapter(CoachEngine.Event.JsGlobalEvent.ViewDidAppear)") }

    override fun fromJson(reader: r_2): Event.JsGlobalEvent.ViewDidAppear {
        reader.c()
        var viewName: Screen? = null
        while (reader.j()) {
            when (reader.R(options)) {
                -1 -> {
                    reader.T()
                    reader.U()
                }

                0 -> {
                    // An explicit null throws here, and a missing key throws after the loop.
                    viewName = screenAdapter.fromJson(reader)
                        ?: throw f_2.j("viewName", "viewName", reader)
                }
            }
        }
        reader.f()
        return Event.JsGlobalEvent.ViewDidAppear(
            viewName = viewName
                ?: throw f_2.e("viewName", "viewName", reader),
        )
    }

    override fun toJson(writer: x_2, value_: Event.JsGlobalEvent.ViewDidAppear?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.c()
        writer.m("viewName")
        screenAdapter.toJson(writer, value_.viewName)
        writer.h()
    }
}
