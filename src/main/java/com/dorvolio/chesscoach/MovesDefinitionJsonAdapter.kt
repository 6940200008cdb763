/*
 * Converts between MovesDefinition and a JSON object with the keys title, greatMoves, goodMoves,
 * mistakes and blunders, using Moshi. The constructor gets a String adapter and a
 * MovesCategoryDefinition adapter from the given Moshi instance once, and every read and write
 * reuses them. Reading matches each key against a prebuilt options table and keeps each value in a
 * local. The object is built only after the whole JSON object has been consumed, so key order in
 * the input does not matter.
 */
package com.dorvolio.chesscoach

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MovesDefinitionJsonAdapter(moshi: Moshi) : JsonAdapter<MovesDefinition>() {
    /**
     * The order of this list fixes the indices that selectName returns in fromJson, title 0
     * through blunders 4, so any reordering must be matched in the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "greatMoves",
            "goodMoves", "mistakes", "blunders")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "title")

    /**
     * One adapter instance serves all four category fields, not just greatMoves.
     */
    private val movesCategoryDefinitionAdapter: JsonAdapter<MovesCategoryDefinition> =
            moshi.adapter<MovesCategoryDefinition>(MovesCategoryDefinition::class.java, emptySet(),
            "greatMoves")

    override fun toString(): String = "GeneratedJsonAdapter(MovesDefinition)"

    override fun fromJson(reader: JsonReader): MovesDefinition {
        var title: String? = null
        var greatMoves: MovesCategoryDefinition? = null
        var goodMoves: MovesCategoryDefinition? = null
        var mistakes: MovesCategoryDefinition? = null
        var blunders: MovesCategoryDefinition? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A JSON null for a known key throws at once. A key that never appears throws only
            // after endObject, through missingProperty. If a key repeats, the later value
            // overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                        "title", reader)
                1 -> greatMoves = movesCategoryDefinitionAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("greatMoves", "greatMoves", reader)
                2 -> goodMoves = movesCategoryDefinitionAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("goodMoves", "goodMoves", reader)
                3 -> mistakes = movesCategoryDefinitionAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("mistakes", "mistakes", reader)
                4 -> blunders = movesCategoryDefinitionAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("blunders", "blunders", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MovesDefinition(
            title = title ?: throw Util.missingProperty("title", "title", reader),
            greatMoves = greatMoves ?: throw Util.missingProperty("greatMoves", "greatMoves",
                    reader),
            goodMoves = goodMoves ?: throw Util.missingProperty("goodMoves", "goodMoves", reader),
            mistakes = mistakes ?: throw Util.missingProperty("mistakes", "mistakes", reader),
            blunders = blunders ?: throw Util.missingProperty("blunders", "blunders", reader)
        )
    }

    /**
     * Writes all five keys in a fixed order. A null value throws, so callers that need null
     * support must wrap this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: MovesDefinition?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("greatMoves")
        movesCategoryDefinitionAdapter.toJson(writer, value_.greatMoves)
        writer.name("goodMoves")
        movesCategoryDefinitionAdapter.toJson(writer, value_.goodMoves)
        writer.name("mistakes")
        movesCategoryDefinitionAdapter.toJson(writer, value_.mistakes)
        writer.name("blunders")
        movesCategoryDefinitionAdapter.toJson(writer, value_.blunders)
        writer.endObject()
    }
}
