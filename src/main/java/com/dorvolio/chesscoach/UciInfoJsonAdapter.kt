/*
 * Converts UciInfo to and from a JSON object keyed pv, score, mateIn, depth and multipv. toJson
 * writes all five keys in that fixed order. fromJson accepts keys in any order, keeps the last
 * value of a repeated key and skips unknown keys. It builds the UciInfo only after the whole
 * object is read, and a JSON null or an absent key throws JsonDataException.
 */
package com.dorvolio.chesscoach

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UciInfoJsonAdapter(moshi: Moshi) : JsonAdapter<UciInfo>() {
    /**
     * Each name's position here is the index selectName returns, matching the 0 to 4 branches in
     * fromJson, so reordering this list alone would put values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("pv", "score", "mateIn", "depth", "multipv")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "pv")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "score")

    override fun toJson(writer: JsonWriter, value_: UciInfo?) {
        if (value_ == null) {
            // Null is rejected here; wrapping the adapter with nullSafe() handles null before this
            // method runs.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("pv")
        stringAdapter.toJson(writer, value_.pv)
        writer.name("score")
        intAdapter.toJson(writer, value_.score)
        writer.name("mateIn")
        intAdapter.toJson(writer, value_.mateIn)
        writer.name("depth")
        intAdapter.toJson(writer, value_.depth)
        writer.name("multipv")
        intAdapter.toJson(writer, value_.multipv)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): UciInfo {
        // Each local stays null until its key is read, which lets the final constructor call
        // detect keys that never appeared.
        var _pv: String? = null
        var _score: Int? = null
        var _mateIn: Int? = null
        var _depth: Int? = null
        var _multipv: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // For example, {"depth":12} gives index 3 and sets _depth to 12, while a name not in
            // options gives -1.
            when (reader.selectName(options)) {
                0 -> _pv = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "pv",
                    "pv",
                    reader
                )
                1 -> _score = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "score",
                    "score",
                    reader
                )
                2 -> _mateIn = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "mateIn",
                    "mateIn",
                    reader
                )
                3 -> _depth = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "depth",
                    "depth",
                    reader
                )
                4 -> _multipv = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "multipv",
                    "multipv",
                    reader
                )
                // Unknown property: skip its name and value.
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Keys are checked in argument order, so {"pv":"e2e4","score":30} fails on mateIn first.
        return UciInfo(
            _pv ?: throw Util.missingProperty("pv", "pv", reader),
            _score ?: throw Util.missingProperty("score", "score", reader),
            _mateIn ?: throw Util.missingProperty("mateIn", "mateIn", reader),
            _depth ?: throw Util.missingProperty("depth", "depth", reader),
            _multipv ?: throw Util.missingProperty("multipv", "multipv", reader)
        )
    }

    /**
     * The capacity of 29 equals the length of the fixed text, so the builder never has to grow.
     */
    override fun toString(): String = buildString(29) { append("GeneratedJsonAdapter(UciInfo)") }
}
