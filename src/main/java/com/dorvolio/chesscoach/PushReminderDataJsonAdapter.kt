package com.dorvolio.chesscoach

import ab.a0_2
import ba.g0_2
import ba.l_2
import ba.p_2
import ba.r_2
import ba.x_2
import da.f_2

class PushReminderDataJsonAdapter(moshi: g0_2) : l_2<PushReminderData>() {

    /**
     * The position in this list is the index that R returns: 0 id, 1 title, 2 message, 3
     * timestampMs. It must stay aligned with the when branches.
     */
    private val options: p_2 = p_2.a(
        "id",
        "title",
        "message",
        "timestampMs",
    )

    private val stringAdapter: l_2<String> =
        moshi.c(String::class.java, a0_2.a, "id")

    private val longAdapter: l_2<Long> =
        moshi.c(Long::class.java, a0_2.a, "timestampMs")

    override fun toJson(writer: x_2, value_: PushReminderData?) {
        // A null value is rejected here; a nullable value has to go through nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // All four fields are always written, in a fixed order.
        writer.c()
        writer.m("id")
        stringAdapter.toJson(writer, value_.id)
        writer.m("title")
        stringAdapter.toJson(writer, value_.title)
        writer.m("message")
        stringAdapter.toJson(writer, value_.message)
        writer.m("timestampMs")
        longAdapter.toJson(writer, value_.timestampMs)
        writer.h()
    }

    override fun fromJson(reader: r_2): PushReminderData {
        var id: String? = null
        var title: String? = null
        var message: String? = null
        var timestampMs: Long? = null
        reader.c()
        while (reader.j()) {
            // -1 means an unknown key; both its name and its value are skipped, so extra fields
            // are ignored.
            val index = reader.R(options)
            when (index) {
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    // An explicit JSON null fails at once. A missing key fails only after the
                    // whole object is read. A repeated key keeps its last value.
                    if (id == null) {
                        throw f_2.j("id", "id", reader)
                    }
                }

                1 -> {
                    title = stringAdapter.fromJson(reader)
                    if (title == null) {
                        throw f_2.j("title", "title", reader)
                    }
                }

                2 -> {
                    message = stringAdapter.fromJson(reader)
                    if (message == null) {
                        throw f_2.j("message", "message", reader)
                    }
                }

                3 -> {
                    timestampMs = longAdapter.fromJson(reader)
                    if (timestampMs == null) {
                        throw f_2.j("timestampMs", "timestampMs", reader)
                    }
                }

                -1 -> {
                    reader.T()
                    reader.U()
                }
            }
        }
        reader.f()

        // Every field is checked for absence here, so a partial object never builds.
        return PushReminderData(
            id = id ?: throw f_2.e("id", "id", reader),
            title = title ?: throw f_2.e("title", "title", reader),
            message = message ?: throw f_2.e("message", "message", reader),
            timestampMs = timestampMs ?: throw f_2.e("timestampMs", "timestampMs", reader),
        )
    }

    override fun toString(): String = buildString(38) { append("GeneratedJsonAdapter(PushReminderData)") }
}
