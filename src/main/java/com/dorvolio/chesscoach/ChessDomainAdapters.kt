package com.dorvolio.chesscoach

import com.dorvolio.chessboard.PieceKind
import com.dorvolio.chessboard.Square
import com.dorvolio.chessboard.SquareFromStringHelper
import com.dorvolio.entities.Color

import x9.d0_2
import x9.o_2
import x9.t_2
import x9.y_2

object ChessDomainAdapters {
    /**
     * readColor accepts only these exact strings, so changing either symbol changes the stored
     * format and breaks reading older data.
     */
    private const val WHITE_COLOR_SYMBOL = "w"
    private const val BLACK_COLOR_SYMBOL = "b"

    @d0_2
    fun writeColor(writer: y_2, value: Color) {
        writer.W(
            when (value) {
                Color.WHITE -> WHITE_COLOR_SYMBOL
                Color.BLACK -> BLACK_COLOR_SYMBOL
            }
        )
    }

    @d0_2
    fun writePieceKind(value: PieceKind): String {
        return PieceSymbolsMapping[value]
    }

    @d0_2
    fun writeSquare(value: Square): String {
        return value.toString()
    }

    @o_2
    fun readColor(reader: t_2): Color {
        // Any other string, including an empty one, throws with a message naming both accepted
        // symbols.
        return when (val color = reader.O()) {
            WHITE_COLOR_SYMBOL -> Color.WHITE
            BLACK_COLOR_SYMBOL -> Color.BLACK
            else -> throw j1.c_2("'$color' is not a valid chess color, expected '$BLACK_COLOR_SYMBOL' or '$WHITE_COLOR_SYMBOL'")
        }
    }

    @o_2
    fun readPieceKind(pieceSymbol: String): PieceKind {
        return PieceSymbolsMapping[pieceSymbol]
    }

    @o_2
    fun readSquare(squareDescription: String): Square {
        return SquareFromStringHelper.squareFromStr(squareDescription)
    }
}
