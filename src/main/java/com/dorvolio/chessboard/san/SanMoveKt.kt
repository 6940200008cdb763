/*
 * Maps piece kinds to and from their one-letter SAN names. The two functions are inverses over the
 * six kinds.
 */
@file:JvmName("SanMoveKt")

package com.dorvolio.chessboard.san

import com.dorvolio.chessboard.PieceKind

/**
 * Any other input, including empty or lowercase text, gives null.
 */
fun PieceKind.Companion.fromSanName(name: String): PieceKind? {
    return when (name) {
        "P" -> PieceKind.PAWN
        "N" -> PieceKind.KNIGHT
        "B" -> PieceKind.BISHOP
        "R" -> PieceKind.ROOK
        "Q" -> PieceKind.QUEEN
        "K" -> PieceKind.KING
        else -> null
    }
}

val PieceKind.sanName: String
    get() = when (this) {
        PieceKind.PAWN -> "P"
        PieceKind.KNIGHT -> "N"
        PieceKind.BISHOP -> "B"
        PieceKind.ROOK -> "R"
        PieceKind.QUEEN -> "Q"
        PieceKind.KING -> "K"
    }
