/*
 * Moshi adapter that stores a Square as its toString text and rebuilds it with
 * SquareFromStringHelper.
 */
package com.dorvolio.chesscoach

import com.dorvolio.chessboard.Square
import com.dorvolio.chessboard.SquareFromStringHelper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

object ChessSquareJsonAdapter : JsonAdapter<Square>() {
    override fun fromJson(reader: JsonReader): Square {
        // Expects a JSON string token; nextString throws on any other token.
        return SquareFromStringHelper.squareFromStr(reader.nextString())
    }

    override fun toJson(writer: JsonWriter, value: Square?) {
        writer.value(value!!.toString())
    }
}
