/*
 * Reads and writes MoveOnBoard as a JSON object with keys from, to and promotion, handing each
 * square and the piece kind to adapters from Moshi. Reading accepts keys in any order, keeps the
 * last value of a repeated key and skips unknown keys. It checks the required squares only after
 * the object closes.
 */
package com.dorvolio.chesscoach

import com.dorvolio.chessboard.PieceKind
import com.dorvolio.chessboard.Square
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MoveOnBoardJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MoveOnBoard>() {

    /**
     * selectName returns 0, 1 or 2 in this order, so the when branches below depend on it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("from", "to", "promotion")

    private val squareAdapter: JsonAdapter<Square> = moshi.adapter(
        Square::class.java,
        emptySet(),
        "from"
    )

    private val nullablePieceKindAdapter: JsonAdapter<PieceKind?> =
        moshi.adapter(PieceKind::class.java, emptySet(), "promotion")

    override fun fromJson(reader: JsonReader): MoveOnBoard {
        reader.beginObject()
        var from: Square? = null
        var to: Square? = null
        var promotion: PieceKind? = null

        while (reader.hasNext()) {
            val index = reader.selectName(options)
            when (index) {
                // An explicit "from": null fails here as an unexpected null, while an absent key
                // fails later as a missing property.
                0 -> from = squareAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "from",
                    "from",
                    reader
                )
                1 -> to = squareAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "to",
                    "to",
                    reader
                )
                // Promotion may be absent, and then the move is built with null.
                2 -> promotion = nullablePieceKindAdapter.fromJson(reader)
                -1 -> {
                    // selectName leaves an unmatched name unread, so the name must be consumed
                    // before its value is skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        return MoveOnBoard(
            from ?: throw Util.missingProperty("from", "from", reader),
            to ?: throw Util.missingProperty("to", "to", reader),
            promotion
        )
    }

    override fun toJson(writer: JsonWriter, value_: MoveOnBoard?) {
        if (value_ == null) {
            // Null is refused; writing a nullable MoveOnBoard needs this adapter wrapped with
            // nullSafe.
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()
        writer.name("from")
        squareAdapter.toJson(writer, value_.from)

        writer.name("to")
        squareAdapter.toJson(writer, value_.to)

        writer.name("promotion")
        nullablePieceKindAdapter.toJson(writer, value_.promotion)

        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 33 is the exact length: 21 for "GeneratedJsonAdapter(", 11 for "MoveOnBoard"
        // and 1 for the closing parenthesis.
        return buildString(33) {
            append("GeneratedJsonAdapter(").append("MoveOnBoard").append(')')
        }
    }
}
