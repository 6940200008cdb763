/*
 * Maps each color to ranks with special roles: its castling rank, the back rank its pawns cannot
 * use, its en passant rank and its promotion rank.
 */
package com.dorvolio.chessboard

import com.dorvolio.entities.Color

val Color.castlingRank
    get() = when (this) {
        Color.WHITE -> BoardRank.R1
        Color.BLACK -> BoardRank.R8
    }

fun BoardRank.isInaccessibleForPawns(color: Color): Boolean {
    // Only a color's own back rank is true; for example, WHITE with R8 gives false.
    return color == Color.WHITE && this == BoardRank.R1 || color == Color.BLACK && this == BoardRank.R8
}

fun pawnEnPassantRank(color: Color): BoardRank {
    return when (color) {
        Color.WHITE -> BoardRank.R5
        Color.BLACK -> BoardRank.R4
    }
}

fun Color.promotionRank(): BoardRank {
    return if (this == Color.WHITE) BoardRank.R8 else BoardRank.R1
}
