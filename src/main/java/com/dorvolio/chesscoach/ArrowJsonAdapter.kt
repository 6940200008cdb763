/*
 * Converts Arrow values to and from JSON objects with the keys from, to and color, handing each
 * square to a Square adapter and the color to an ArrowColor adapter taken from the supplied Moshi
 * instance. Reading gathers the three fields in any order, skips unknown keys and builds the Arrow
 * only after the object closes. Writing emits the three keys in a fixed order.
 */
package com.dorvolio.chesscoach

import com.dorvolio.chessboard.Square
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ArrowJsonAdapter(moshi: Moshi) : JsonAdapter<Arrow>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("from", "to", "color")

    /**
     * One adapter serves both the from and to squares; the "from" argument only names the field in
     * Moshi's error messages.
     */
    private val squareAdapter: JsonAdapter<Square?> =
        moshi.adapter(Square::class.java, setOf(), "from")

    private val arrowColorAdapter: JsonAdapter<ArrowColor?> =
        moshi.adapter(ArrowColor::class.java, setOf(), "color")

    override fun fromJson(reader: JsonReader): Arrow {
        var from: Square? = null
        var to: Square? = null
        var color: ArrowColor? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for any of the three keys fails here, before the Arrow is
                // built.
                0 -> from = squareAdapter.fromJson(reader) ?: throw Util.unexpectedNull("from", "from", reader)
                1 -> to = squareAdapter.fromJson(reader) ?: throw Util.unexpectedNull("to", "to", reader)
                2 -> color = arrowColorAdapter.fromJson(reader) ?: throw Util.unexpectedNull("color", "color", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key absent from the object is reported as a missing property, and a repeated key keeps
        // its last value.
        return Arrow(
            from ?: throw Util.missingProperty("from", "from", reader),
            to ?: throw Util.missingProperty("to", "to", reader),
            color ?: throw Util.missingProperty("color", "color", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Arrow?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("from")
        squareAdapter.toJson(writer, value_.from)
        writer.name("to")
        squareAdapter.toJson(writer, value_.to)
        writer.name("color")
        arrowColorAdapter.toJson(writer, value_.color)
        writer.endObject()
    }

    override fun toString(): String = buildString(27) { append("GeneratedJsonAdapter(Arrow)") }
}
