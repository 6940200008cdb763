/*
 * Moshi adapter methods that store chess values as short JSON strings and read them back. Colors
 * become "w" or "b", piece kinds go through PieceSymbolsMapping in both directions, and squares
 * are written with toString and read with SquareFromStringHelper.squareFromStr.
 */
package com.dorvolio.chesscoach

import com.dorvolio.chessboard.PieceKind
import com.dorvolio.chessboard.Square
import com.dorvolio.chessboard.SquareFromStringHelper
import com.dorvolio.entities.Color

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

object ChessDomainAdapters {
    private const val WHITE_COLOR_SYMBOL = "w"
    private const val BLACK_COLOR_SYMBOL = "b"

    @ToJson
    fun writeColor(writer: JsonWriter, value: Color) {
        // Writes the symbol straight to the writer, and the when over Color has no else branch
        // because it covers every constant.
        writer.value(
            when (value) {
                Color.WHITE -> WHITE_COLOR_SYMBOL
                Color.BLACK -> BLACK_COLOR_SYMBOL
            }
        )
    }

    @ToJson
    fun writePieceKind(value: PieceKind): String {
        return PieceSymbolsMapping[value]
    }

    @ToJson
    fun writeSquare(value: Square): String {
        return value.toString()
    }

    @FromJson
    fun readColor(reader: JsonReader): Color {
        // Matching is exact and case-sensitive, so "W" or "white" ends in a JsonDataException that
        // names both accepted symbols.
        return when (val color = reader.nextString()) {
            WHITE_COLOR_SYMBOL -> Color.WHITE
            BLACK_COLOR_SYMBOL -> Color.BLACK
            else -> throw JsonDataException("'$color' is not a valid chess color, expected '$BLACK_COLOR_SYMBOL' or '$WHITE_COLOR_SYMBOL'")
        }
    }

    @FromJson
    fun readPieceKind(pieceSymbol: String): PieceKind {
        return PieceSymbolsMapping[pieceSymbol]
    }

    @FromJson
    fun readSquare(squareDescription: String): Square {
        return SquareFromStringHelper.squareFromStr(squareDescription)
    }
}
