/*
 * Maps Winrate to and from a JSON object whose snake_case keys player_won, player_lost and draw
 * hold LabeledString values, all handled by one LabeledString adapter. Reading accepts keys in any
 * order, skips unknown ones, and requires all three to be present and non-null. Writing emits them
 * in that fixed order.
 */
package com.dorvolio.chesscoach

import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

import com.squareup.moshi.internal.Util

class WinrateJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Winrate>() {
    /**
     * Indexes 0, 1 and 2 here select the when branches in fromJson, so the two must change
     * together.
     */
    private val options = JsonReader.Options.of("player_won", "player_lost", "draw")
    /**
     * One adapter instance serves all three fields, so each value must have LabeledString's JSON
     * shape.
     */
    private val labeledStringAdapter: JsonAdapter<LabeledString> =
        moshi.adapter(LabeledString::class.java, emptySet(), "playerWon")

    override fun fromJson(reader: JsonReader): Winrate {
        var playerWon: LabeledString? = null
        var playerLost: LabeledString? = null
        var draw: LabeledString? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unknown name: skip it and its value.
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // {"player_won": null} throws unexpectedNull here, whereas omitting player_won
                    // passes the loop and throws missingProperty at construction.
                    playerWon = labeledStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "playerWon",
                        "player_won",
                        reader,
                    )
                }

                1 -> {
                    playerLost = labeledStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "playerLost",
                        "player_lost",
                        reader,
                    )
                }

                2 -> {
                    draw = labeledStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "draw",
                        "draw",
                        reader,
                    )
                }
            }
        }

        reader.endObject()
        // Fields are checked in the order playerWon, playerLost, draw, and only the first missing
        // one is reported.
        return Winrate(
            playerWon = playerWon ?: throw Util.missingProperty("playerWon", "player_won", reader),
            playerLost = playerLost ?: throw Util.missingProperty("playerLost", "player_lost", reader),
            draw = draw ?: throw Util.missingProperty("draw", "draw", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: Winrate?) {
        // Writing a null Winrate needs the adapter wrapped with nullSafe(), which handles null
        // before this method runs.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("player_won")
        labeledStringAdapter.toJson(writer, value_.playerWon)
        writer.name("player_lost")
        labeledStringAdapter.toJson(writer, value_.playerLost)
        writer.name("draw")
        labeledStringAdapter.toJson(writer, value_.draw)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(${"Winrate"})"
}
