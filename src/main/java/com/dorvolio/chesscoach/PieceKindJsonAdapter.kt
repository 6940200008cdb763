/*
 * Serializes PieceKind as a symbol string, looking it up in PieceSymbolsMapping in both
 * directions. A null PieceKind writes JSON null.
 */
package com.dorvolio.chesscoach

import com.dorvolio.chessboard.PieceKind
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

object PieceKindJsonAdapter : JsonAdapter<PieceKind>() {
    override fun fromJson(reader: JsonReader): PieceKind = PieceSymbolsMapping[reader.nextString()]

    override fun toJson(writer: JsonWriter, value: PieceKind?) {
        writer.value(value?.let { PieceSymbolsMapping[it] })
    }
}
