/*
 * Builds a two-way lookup between PieceKind and single lowercase letters once, when the object is
 * first used. The exhaustive when gives each kind exactly one symbol. Either get overload throws
 * NoSuchElementException for an unknown key, for example an uppercase "P" or "x".
 */
package com.dorvolio.chesscoach

import com.dorvolio.chessboard.PieceKind

object PieceSymbolsMapping {

    private val pieceToSymbol: MutableMap<PieceKind, String> = mutableMapOf()
    private val symbolToPiece: MutableMap<String, PieceKind> = mutableMapOf()

    init {
        PieceKind.values().forEach { kind ->
            val symbol = when (kind) {
                PieceKind.PAWN -> "p"
                PieceKind.KNIGHT -> "n"
                PieceKind.BISHOP -> "b"
                PieceKind.ROOK -> "r"
                PieceKind.QUEEN -> "q"
                PieceKind.KING -> "k"
            }
            pieceToSymbol[kind] = symbol
            symbolToPiece[symbol] = kind
        }
    }


    operator fun get(pieceKind: PieceKind): String {
        return pieceToSymbol.getValue(pieceKind)
    }

    operator fun get(symbol: String): PieceKind {
        return symbolToPiece.getValue(symbol)
    }
}
