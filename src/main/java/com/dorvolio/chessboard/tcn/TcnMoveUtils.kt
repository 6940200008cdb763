@file:JvmName("TcnMoveKt")

package com.dorvolio.chessboard.tcn

import com.dorvolio.chessboard.BoardFile
import com.dorvolio.chessboard.BoardRank
import com.dorvolio.chessboard.PieceKind
import com.dorvolio.chessboard.Square
import com.dorvolio.chessboard.SquareSet

/**
 * Default TCN table used to encode/decode chess moves and [RawMove]s.
 *
 * The table holds the board [Square]s (indices 0-63), followed by the promotion characters
 * (by piece kind and file offset) and the characters used for piece drops.
 */
@Suppress("SpellCheckingInspection")
const val TCN_TABLE: String = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789!?{~}(^)[_]@#\$&-*+=|"

/**
 * A square's TCN index is its position in this array. Changing the order changes every encoded
 * square.
 */
val tcnOrderedSquares = SquareSet.cartesianProduct(
    BoardRank.cachedValues.toList(),
    BoardFile.cachedValues,
).toTypedArray()

/**
 * Returns the [Square] for the provided TCN [idx] (or null when [idx] is outside the board squares).
 */
fun Square.Companion.fromIdx(idx: Int): Square? = tcnOrderedSquares.getOrNull(idx)

/**
 * Returns the [PieceKind] for the provided TCN [idx] for known promotion cases (or null)
 */
fun PieceKind.Companion.fromTcnIdx(idx: Int) = when (idx) {
    // These cases must mirror toTcnIdx, or decoded promotions and drops get the wrong piece.
    0 -> PieceKind.QUEEN
    1 -> PieceKind.KNIGHT
    2 -> PieceKind.ROOK
    3 -> PieceKind.BISHOP
    4 -> PieceKind.PAWN
    else -> null
}

/**
 * Returns a unique value (TCN index (idx); precedence) for each [PieceKind].
 * This can be used to translate Chess [PieceKind] to TCN and back.
 */
fun PieceKind.toTcnIdx(): Int =
    when (this) {
        // Promotions use 64 + 3 * index + file offset and drops use 76 + index. A KING throws
        // below.
        PieceKind.QUEEN -> 0
        PieceKind.KNIGHT -> 1
        PieceKind.ROOK -> 2
        PieceKind.BISHOP -> 3
        PieceKind.PAWN -> 4
        else -> throw IllegalArgumentException("PieceKind: `${this}` is unsupported by TCN")
    }
