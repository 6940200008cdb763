package com.dorvolio.chesscoach

import ba.g0_2
import ba.l_2
import ba.p_2
import ba.r_2
import ba.x_2
import com.dorvolio.chesscoach.CoachEngine.Event
import da.f_2

/**
 * Reads and writes the one-key object {"lessonName": ...}. The key is required and its value must
 * not be null.
 */
class CoachEngine_Event_JsGlobalEvent_RequestLessonDialogJsonAdapter(moshi: g0_2) :
    l_2<Event.JsGlobalEvent.RequestLessonDialog>() {
    private val options: p_2 = p_2.a("lessonName")
    private val stringAdapter: l_2<String> = moshi.c(String::class.java, emptySet(), "lessonName")

    /**
     * The capacity of 73 is the exact length of the text: 21 for the prefix, 51 for the type path
     * and 1 for the closing bracket.
     */
    override fun toString(): String =
        buildString(73) { append("GeneratedJsonAdapter(CoachEngine.Event.JsGlobalEvent.RequestLessonDialog)") }

    override fun fromJson(reader: r_2): Event.JsGlobalEvent.RequestLessonDialog {
        reader.c()
        var lessonName: String? = null
        while (reader.j()) {
            when (reader.R(options)) {
                -1 -> {
                    reader.T()
                    reader.U()
                }

                0 -> {
                    // An explicit null throws here, and a missing key throws after the loop. If
                    // the key repeats, the last value wins.
                    lessonName = stringAdapter.fromJson(reader)
                        ?: throw f_2.j("lessonName", "lessonName", reader)
                }
            }
        }
        reader.f()
        return Event.JsGlobalEvent.RequestLessonDialog(
            lessonName = lessonName
                ?: throw f_2.e("lessonName", "lessonName", reader),
        )
    }

    override fun toJson(writer: x_2, value_: Event.JsGlobalEvent.RequestLessonDialog?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.c()
        writer.m("lessonName")
        stringAdapter.toJson(writer, value_.lessonName)
        writer.h()
    }
}
