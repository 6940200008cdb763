package com.dorvolio.chessboard.tcn

import com.dorvolio.chessboard.CustomRawMove
import com.dorvolio.chessboard.PieceKind
import com.dorvolio.chessboard.RawMove
import com.dorvolio.chessboard.RawMoveEnPassant
import com.dorvolio.chessboard.RawMoveMove
import com.dorvolio.chessboard.RawMovePromotion
import com.dorvolio.chessboard.RawNullMove
import com.dorvolio.chessboard.Square
import com.dorvolio.chessboard.StandardCastleMove
import com.dorvolio.chessboard.VariantSpecificRawMove
import com.dorvolio.chessboard.history.PositionAndMove
import com.dorvolio.chessboard.variants.crazyhouse.CrazyHouseRawMoveDrop

/**
 * Converts this [RawMove] into a TCN-encoded string
 *
 * When [supportKingSrcToKingDestCastling] is set, castling is encoded as the king's source square followed by
 * the king's destination square; otherwise it is encoded as the king's source square followed by the rook's
 * source square.
 */
fun RawMove.convertToTCN(supportKingSrcToKingDestCastling: Boolean = false): String =
    when (this) {
        is RawMoveMove -> {
            "${from.tcnName()}${to.tcnName()}"
        }
        is RawMoveEnPassant -> {
            "${from.tcnName()}${to.tcnName()}"
        }
        is RawMovePromotion -> {
            "${from.tcnName()}${to.tcnNameWhenPromoting(becomes, from)}"
        }
        is StandardCastleMove -> {
            "${kingFrom.tcnName()}${(if (supportKingSrcToKingDestCastling) kingTo else rookFrom).tcnName()}"
        }
        is CrazyHouseRawMoveDrop -> {
            "${piece.kind.tcnName()}${at.tcnName()}"
        }
        is VariantSpecificRawMove ->
            TODO("Add more variant specific moves as needed")
        is CustomRawMove -> {
            "${from.tcnName()}${to.tcnName()}"
        }
        // Two characters, like every other move, so a string joined by toTcnMoves can still be
        // split every 2 characters.
        RawNullMove -> "||"
    }

/**
 * Represents a Piece/[PieceKind] using TCN
 */
private fun PieceKind.tcnName(): Char = TCN_TABLE[toTcnIdx() + 76]

/**
 * Represents a [Square] using TCN
 */
internal fun Square.tcnName(): Char = TCN_TABLE[tcnOrderedSquares.indexOf(this)]

/**
 * Extension function for [Square] that represents promotion moves using TCN
 *
 * The character is picked from the promotion section of [TCN_TABLE] by the promotion piece [toKind]
 * and by the file offset between this destination square and [from].
 */
private fun Square.tcnNameWhenPromoting(toKind: PieceKind, from: Square): Char {
    // Offset plus one, so 0 is a capture toward file a, 1 a straight push and 2 a capture toward
    // file h. For example, a pawn from e7 to d8 gives 4 - 5 + 1 = 0.
    val dFile = file.column - from.file.column + 1
    // Each promotion kind takes 3 slots after the 64 squares. A knight (1) capturing toward file h
    // gives 64 + 3 + 2 = 69.
    return TCN_TABLE[64 + 3 * toKind.toTcnIdx() + dFile]
}

/**
 * Converts all [RawMove]s in this list to TCN moves and builds a TCN string
 *
 * TCN moves are fixed 2 characters long and are joined without a separator.
 *
 * A [RawNullMove] is encoded as "||".
 */
fun List<PositionAndMove<*>>.toTcnMoves(): String =
    this.joinToString(
        separator = "",
        transform = { it.move.convertToTCN() },
    )
