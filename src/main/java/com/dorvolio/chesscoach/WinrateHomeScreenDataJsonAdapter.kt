package com.dorvolio.chesscoach

import ba.g0_2
import ba.l_2
import ba.p_2
import ba.r_2
import ba.x_2

import da.f_2

class WinrateHomeScreenDataJsonAdapter(
    moshi: g0_2,
) : l_2<WinrateHomeScreenData>() {
    /**
     * The position of each name here is the number its when branch matches. Reordering this list
     * means renumbering the branches.
     */
    private val options = p_2.a(
        "winrateForHomeString",
        "titleString",
        "subtitleString",
        "nextMilestoneString",
    )
    private val winrateAdapter: l_2<Winrate> = moshi.c(Winrate::class.java, emptySet(), "winrate")
    /**
     * One string adapter serves all three string properties.
     */
    private val stringAdapter: l_2<String> = moshi.c(String::class.java, emptySet(), "titleString")

    override fun fromJson(reader: r_2): WinrateHomeScreenData {
        var winrate: Winrate? = null
        var titleString: String? = null
        var subtitleString: String? = null
        var nextMilestoneString: String? = null

        reader.c()
        // If a key repeats, its last value wins. Keys not listed in options are skipped.
        while (reader.j()) {
            when (reader.R(options)) {
                // Unknown name: skip it and its value.
                -1 -> {
                    reader.T()
                    reader.U()
                }

                0 -> {
                    // An explicit JSON null throws at once, naming both the property and its JSON
                    // key.
                    winrate =
                        winrateAdapter.fromJson(reader) ?: throw f_2.j(
                            "winrate",
                            "winrateForHomeString",
                            reader,
                        )
                }

                1 -> titleString =
                    stringAdapter.fromJson(reader) ?: throw f_2.j(
                        "titleString",
                        "titleString",
                        reader,
                    )

                2 -> subtitleString =
                    stringAdapter.fromJson(reader) ?: throw f_2.j(
                        "subtitleString",
                        "subtitleString",
                        reader,
                    )

                3 -> nextMilestoneString =
                    stringAdapter.fromJson(reader) ?: throw f_2.j(
                        "nextMilestoneString",
                        "nextMilestoneString",
                        reader,
                    )
            }
        }

        reader.f()
        // A key that never appeared throws only here, after the whole object has been read.
        return WinrateHomeScreenData(
            winrate = winrate ?: throw f_2.e("winrate", "winrateForHomeString", reader),
            titleString = titleString ?: throw f_2.e("titleString", "titleString", reader),
            subtitleString = subtitleString ?: throw f_2.e(
                "subtitleString",
                "subtitleString",
                reader,
            ),
            nextMilestoneString = nextMilestoneString ?: throw f_2.e(
                "nextMilestoneString",
                "nextMilestoneString",
                reader,
            ),
        )
    }

    override fun toJson(writer: x_2, value_: WinrateHomeScreenData?) {
        // Null is rejected rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // All four keys are always written, in a fixed order that fromJson does not depend on.
        writer.c()
        writer.m("winrateForHomeString")
        winrateAdapter.toJson(writer, value_.winrate)
        writer.m("titleString")
        stringAdapter.toJson(writer, value_.titleString)
        writer.m("subtitleString")
        stringAdapter.toJson(writer, value_.subtitleString)
        writer.m("nextMilestoneString")
        stringAdapter.toJson(writer, value_.nextMilestoneString)
        writer.h()
    }

    override fun toString() = "GeneratedJsonAdapter(${"WinrateHomeScreenData"})"
}
