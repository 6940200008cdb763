/*
 * Turns an editor position's raw targets into UserMove entries for the UI and checks whether a
 * board square holds a piece.
 */
@file:JvmName("CustomUserMovesKt")

package com.dorvolio.chessboard.variants.custom

import com.dorvolio.chessboard.CustomRawMove
import com.dorvolio.chessboard.RawMove
import com.dorvolio.chessboard.Square
import com.dorvolio.chessboard.StandardPossiblyCaptureMove
import com.dorvolio.chessboard.UserMove
import com.dorvolio.chessboard.variants.Position
import com.dorvolio.chessboard.variants.PromotionTargets
import com.dorvolio.chessboard.variants.standard.filterPromoMoves

/**
 * Promotion filtering runs first. After that, only CustomRawMove and StandardPossiblyCaptureMove
 * results become UserMoves, keyed by their target square; every other raw move type is dropped.
 * Collecting into a set removes duplicates.
 */
fun Position<CustomPosition>.customPositionUserMovesFrom(
    square: Square,
    promotionTargets: PromotionTargets
): Set<UserMove> = legalMovesFrom(square)
    .filterPromoMoves(promotionTargets)
    .mapNotNullTo(mutableSetOf()) { rawMove: RawMove ->
        when (rawMove) {
            is CustomRawMove -> UserMove(
                toSquare = rawMove.to,
                rawMove = rawMove,
            )

            is StandardPossiblyCaptureMove -> UserMove(
                toSquare = rawMove.to,
                rawMove = rawMove,
            )

            else -> null
        }
    }

/**
 * The lookup uses the board only, so bench pieces are not counted here.
 */
fun Position<CustomPosition>.occupiedSquare(square: Square): Boolean {
    return this.board[square] != null
}
