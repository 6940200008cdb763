package com.dorvolio.chesscoach

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

object ChessEngineAdapters {
    /**
     * Readers get escaped JSON text and must decode the list twice.
     */
    @ToJson
    fun write(writer: JsonWriter, value: List<UciInfo>, adapter: JsonAdapter<List<UciInfo>>) {
        // Write as JSON string rather than as a structured value
        writer.value(adapter.toJson(value))
    }
}
