package com.dorvolio.chesscoach

import ba.g0_2
import ba.l_2
import ba.p_2
import ba.r_2
import ba.x_2

import da.f_2

class WinrateJsonAdapter(
    moshi: g0_2,
) : l_2<Winrate>() {
    /**
     * The JSON keys are snake_case while the properties are camelCase, so the error calls below
     * pass both names.
     */
    private val options = p_2.a("player_won", "player_lost", "draw")
    private val labeledStringAdapter: l_2<LabeledString> =
        moshi.c(LabeledString::class.java, emptySet(), "playerWon")

    override fun fromJson(reader: r_2): Winrate {
        var playerWon: LabeledString? = null
        var playerLost: LabeledString? = null
        var draw: LabeledString? = null

        reader.c()
        while (reader.j()) {
            // Positions 0, 1 and 2 in options map to playerWon, playerLost and draw.
            when (reader.R(options)) {
                // Unknown name: skip it and its value.
                -1 -> {
                    reader.T()
                    reader.U()
                }

                0 -> {
                    // An explicit null throws immediately. A missing key throws only once the
                    // object is finished.
                    playerWon = labeledStringAdapter.fromJson(reader) ?: throw f_2.j(
                        "playerWon",
                        "player_won",
                        reader,
                    )
                }

                1 -> {
                    playerLost = labeledStringAdapter.fromJson(reader) ?: throw f_2.j(
                        "playerLost",
                        "player_lost",
                        reader,
                    )
                }

                2 -> {
                    draw = labeledStringAdapter.fromJson(reader) ?: throw f_2.j(
                        "draw",
                        "draw",
                        reader,
                    )
                }
            }
        }

        reader.f()
        // All three values are required. There is no default for a missing outcome.
        return Winrate(
            playerWon = playerWon ?: throw f_2.e("playerWon", "player_won", reader),
            playerLost = playerLost ?: throw f_2.e("playerLost", "player_lost", reader),
            draw = draw ?: throw f_2.e("draw", "draw", reader),
        )
    }

    override fun toJson(writer: x_2, value_: Winrate?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Keys are written in the same order as options, and none is ever omitted.
        writer.c()
        writer.m("player_won")
        labeledStringAdapter.toJson(writer, value_.playerWon)
        writer.m("player_lost")
        labeledStringAdapter.toJson(writer, value_.playerLost)
        writer.m("draw")
        labeledStringAdapter.toJson(writer, value_.draw)
        writer.h()
    }

    override fun toString() = "GeneratedJsonAdapter(${"Winrate"})"
}
