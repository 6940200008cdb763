package com.dorvolio.chesscoach

import ba.g0_2
import ba.l0_2
import ba.l_2
import ba.p_2
import ba.r_2
import ba.x_2
import com.dorvolio.chesscoach.CoachEngine.Event
import com.dorvolio.chesscoach.database.DatabaseDocument
import da.f_2

/**
 * The "data" value maps each string key to an array of DatabaseDocument. The key is required and
 * must not be null.
 */
class CoachEngine_Event_JsGlobalEvent_UpdateDatabaseCollectionsJsonAdapter(moshi: g0_2) :
    l_2<Event.JsGlobalEvent.UpdateDatabaseCollections>() {
    private val options: p_2 = p_2.a("data")
    /**
     * The type is built as a MutableMap of String to a MutableList of DatabaseDocument, then held
     * as a read-only Map and List.
     */
    private val mapOfStringListOfDatabaseDocumentAdapter: l_2<Map<String, List<DatabaseDocument>>> =
        moshi.c(
            l0_2.f(
                MutableMap::class.java,
                String::class.java,
                l0_2.f(MutableList::class.java, DatabaseDocument::class.java),
            ),
            emptySet(),
            "data",
        )

    override fun toString(): String =
        buildString(79) { append("GeneratedJsonAdapter(CoachEngine.Event.JsGlobalEvent.UpdateDatabaseCollections)") }

    override fun fromJson(reader: r_2): Event.JsGlobalEvent.UpdateDatabaseCollections {
        reader.c()
        // Named data_ here but read and written under the JSON key "data", so both names are
        // passed to the error calls.
        var data_: Map<String, List<DatabaseDocument>>? = null
        while (reader.j()) {
            when (reader.R(options)) {
                -1 -> {
                    reader.T()
                    reader.U()
                }

                0 -> {
                    // A null value throws here, and a missing key throws after the loop.
                    data_ = mapOfStringListOfDatabaseDocumentAdapter.fromJson(reader)
                        ?: throw f_2.j("data_", "data", reader)
                }
            }
        }
        reader.f()
        return Event.JsGlobalEvent.UpdateDatabaseCollections(
            data = data_
                ?: throw f_2.e("data_", "data", reader),
        )
    }

    override fun toJson(writer: x_2, value_: Event.JsGlobalEvent.UpdateDatabaseCollections?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.c()
        writer.m("data")
        mapOfStringListOfDatabaseDocumentAdapter.toJson(writer, value_.data)
        writer.h()
    }
}
