/*
 * Start and end squares of a move; castling yields the king's squares.
 */
@file:JvmName("RawMoveKt")

package com.dorvolio.chessboard

fun RawMove.fromSquare(): Square {
    return when (this) {
        is StandardPossiblyCaptureMove -> from
        is StandardCastleMove -> kingFrom
        is CustomRawMove -> from
        else -> throw IllegalStateException("move not supported")
    }
}

fun RawMove.toSquare(): Square {
    // CustomRawMove is also a VariantSpecificRawMove, but its earlier branch matches first; null
    // moves and other variant moves throw.
    return when (this) {
        is StandardPossiblyCaptureMove -> to
        is StandardCastleMove -> kingTo
        is CustomRawMove -> to
        RawNullMove, is VariantSpecificRawMove -> throw IllegalStateException("move not supported")
    }
}
