/*
 * Reads and writes MovesSummary as a JSON object of four LabeledValue entries with Moshi, sharing
 * one LabeledValue adapter taken from the Moshi instance at construction. fromJson scans keys in
 * any order into nullable locals, skips unknown keys along with their values, and builds the
 * object only after endObject. toJson emits the same four keys in a fixed order.
 */
package com.dorvolio.chesscoach

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MovesSummaryJsonAdapter(moshi: Moshi) : JsonAdapter<MovesSummary>() {
    /**
     * Indices from selectName follow this list: greatMoves 0, goodMoves 1, mistakes 2, blunders 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("greatMoves", "goodMoves",
            "mistakes", "blunders")

    private val labeledValueAdapter: JsonAdapter<LabeledValue> =
            moshi.adapter<LabeledValue>(LabeledValue::class.java, emptySet(), "greatMoves")

    override fun toString(): String = "GeneratedJsonAdapter(MovesSummary)"

    override fun fromJson(reader: JsonReader): MovesSummary {
        var greatMoves: LabeledValue? = null
        var goodMoves: LabeledValue? = null
        var mistakes: LabeledValue? = null
        var blunders: LabeledValue? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // An explicit JSON null for a known key fails immediately with unexpectedNull. For
            // example, {"greatMoves": null} throws before any later keys are read.
            when (reader.selectName(options)) {
                0 -> greatMoves = labeledValueAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("greatMoves", "greatMoves", reader)
                1 -> goodMoves = labeledValueAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("goodMoves", "goodMoves", reader)
                2 -> mistakes = labeledValueAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("mistakes", "mistakes", reader)
                3 -> blunders = labeledValueAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("blunders", "blunders", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If any of the four keys is absent from the input, missingProperty throws here, so a
        // partial object never yields a MovesSummary.
        return MovesSummary(
            greatMoves = greatMoves ?: throw Util.missingProperty("greatMoves", "greatMoves",
                    reader),
            goodMoves = goodMoves ?: throw Util.missingProperty("goodMoves", "goodMoves", reader),
            mistakes = mistakes ?: throw Util.missingProperty("mistakes", "mistakes", reader),
            blunders = blunders ?: throw Util.missingProperty("blunders", "blunders", reader)
        )
    }

    /**
     * A null value throws instead of writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: MovesSummary?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("greatMoves")
        labeledValueAdapter.toJson(writer, value_.greatMoves)
        writer.name("goodMoves")
        labeledValueAdapter.toJson(writer, value_.goodMoves)
        writer.name("mistakes")
        labeledValueAdapter.toJson(writer, value_.mistakes)
        writer.name("blunders")
        labeledValueAdapter.toJson(writer, value_.blunders)
        writer.endObject()
    }
}
