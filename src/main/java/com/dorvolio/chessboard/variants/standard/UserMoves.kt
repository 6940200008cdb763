/*
 * Turns the raw moves a position yields from one square into the user moves a board can offer, and
 * tells whether a user move captures. legalUserMovesFrom takes legal moves or premoves, drops
 * non-queen promotions when only queens are allowed, then maps each raw move to user moves keyed
 * by target square. Castles can be offered on the rook's square and the king's landing square.
 */
package com.dorvolio.chessboard.variants.standard

import com.dorvolio.chessboard.Board
import com.dorvolio.chessboard.PieceKind
import com.dorvolio.chessboard.RawMove
import com.dorvolio.chessboard.RawMoveEnPassant
import com.dorvolio.chessboard.RawMoveMove
import com.dorvolio.chessboard.RawMovePromotion
import com.dorvolio.chessboard.RawNullMove
import com.dorvolio.chessboard.Square
import com.dorvolio.chessboard.StandardCastleMove
import com.dorvolio.chessboard.StandardPossiblyCaptureMove
import com.dorvolio.chessboard.UserMove
import com.dorvolio.chessboard.VariantSpecificRawMove
import com.dorvolio.chessboard.fromSquare
import com.dorvolio.chessboard.variants.Position
import com.dorvolio.chessboard.variants.PromotionTargets
import kotlin.math.abs

internal fun UserMove.isCapture(board: Board?): Boolean = when (val raw = rawMove) {
    is RawMoveEnPassant -> true
    is RawMoveMove -> {
        // A pawn changing file counts as a capture even onto an empty square. With a null board
        // only en passant counts.
        val from = raw.fromSquare()
        // Elvis binds tighter than ||, so a missing from square falls back to false before the
        // target-square check.
        from?.let { board?.get(it)?.kind === PieceKind.PAWN && it.file !== toSquare.file } ?: false ||
                isRegularCapture(board, this)
    }

    is RawMovePromotion -> isRegularCapture(board, this)
    is StandardCastleMove -> false
    RawNullMove -> false
    is VariantSpecificRawMove -> throw UnsupportedOperationException("${raw} is not supported")
}

private fun isRegularCapture(board: Board?, move: UserMove): Boolean =
    board?.get(move.toSquare) != null

internal fun Position<*>.legalStandardMovesFrom(
    square: Square,
    promotionTargets: PromotionTargets,
): Set<UserMove> = legalUserMovesFrom(square = square, promotionTargets = promotionTargets)

internal fun Position<*>.legalStandardPremovesFrom(
    square: Square,
    promotionTargets: PromotionTargets,
): Set<UserMove> = legalUserMovesFrom(square = square, promotionTargets = promotionTargets, isPremove = true)

internal fun Position<*>.legalUserMovesFrom(
    square: Square,
    promotionTargets: PromotionTargets = PromotionTargets.ALL_STANDARD,
    isPremove: Boolean = false,
): Set<UserMove> = (if (isPremove) legalPremovesFrom(square) else legalMovesFrom(square))
    .filterPromoMoves(promotionTargets = promotionTargets)
    .toUserMoves()

/**
 * Collecting into a set merges duplicate user moves.
 */
internal fun Sequence<RawMove>.toUserMoves(): Set<UserMove> = asIterable().flatMapTo(mutableSetOf()) { move ->
    when (move) {
        is StandardPossiblyCaptureMove -> sequenceOf(UserMove(move.to, move)).asIterable()
        is StandardCastleMove -> {
            when {
                // When the king moves exactly one file (say column 5 to 6), only the rook square
                // selects the castle.
                abs(move.kingTo.file.column - move.kingFrom.file.column) == 1 -> {
                    sequenceOf(
                        UserMove(move.rookFrom, move),
                    ).asIterable()
                }

                else -> {
                    // Otherwise both the rook square and the king's destination select the same
                    // castle.
                    sequenceOf(
                        UserMove(move.rookFrom, move),
                        UserMove(move.kingTo, move)
                    ).asIterable()
                }

            }
        }
        // Null moves have no target square to offer, so they are rejected here.
        RawNullMove -> throw UnsupportedOperationException("Move $move is not supported")
        is VariantSpecificRawMove -> throw UnsupportedOperationException("Move $move is not supported")
    }
}

internal fun Sequence<RawMove>.filterPromoMoves(
    promotionTargets: PromotionTargets,
): Sequence<RawMove> = when (promotionTargets) {
    PromotionTargets.ALL_STANDARD -> this
    // Non-promotions pass unchanged. Of the four promotions to one square, only the queen
    // promotion remains.
    PromotionTargets.QUEEN -> this.filter { it !is RawMovePromotion || it.becomes === PieceKind.QUEEN }
}
