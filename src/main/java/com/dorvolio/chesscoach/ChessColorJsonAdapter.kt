/*
 * Moshi adapter that maps chess Color to and from a one-letter JSON string, "w" for white and "b"
 * for black.
 */
package com.dorvolio.chesscoach

import com.dorvolio.entities.Color
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

object ChessColorJsonAdapter : JsonAdapter<Color>() {

    override fun fromJson(reader: JsonReader): Color {
        // nextString fails if the token is not a string, and any other string, such as "W", is
        // rejected below.
        val colorSymbol = reader.nextString()
        return when (colorSymbol) {
            WHITE_COLOR_SYMBOL -> Color.WHITE
            BLACK_COLOR_SYMBOL -> Color.BLACK
            else -> throw JsonDataException("'$colorSymbol' is not a valid chess color, expected '$BLACK_COLOR_SYMBOL' or '$WHITE_COLOR_SYMBOL'")
        }
    }

    override fun toJson(writer: JsonWriter, value: Color?) {
        // value!! turns a null Color into a NullPointerException, so this adapter only handles
        // non-null values.
        val colorSymbol = when (value!!) {
            Color.WHITE -> WHITE_COLOR_SYMBOL
            Color.BLACK -> BLACK_COLOR_SYMBOL
        }
        writer.value(colorSymbol)
    }

    private const val BLACK_COLOR_SYMBOL = "b"
    private const val WHITE_COLOR_SYMBOL = "w"
}
