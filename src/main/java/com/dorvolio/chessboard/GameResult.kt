/*
 * Converts chessboard outcomes into the entity enums that describe a finished game. A position
 * outcome becomes an end reason, and a variant result becomes a win or draw value through its
 * simpleResult; the two extensions are independent.
 */
package com.dorvolio.chessboard

import com.dorvolio.chessboard.variants.standard.StandardGameResult
import com.dorvolio.entities.GameEndReason
import com.dorvolio.entities.GameEndResult
import com.dorvolio.entities.SimpleGameResult

fun PositionResult.toGameEndReason(): GameEndReason = when (this) {
    // Both checkmates map to the same CHECKMATED reason, so the winner must come from
    // toGameEndResult.
    StandardGameResult.WHITE_WINS_CHECKMATE -> GameEndReason.CHECKMATED
    StandardGameResult.BLACK_WINS_CHECKMATE -> GameEndReason.CHECKMATED
    StandardGameResult.THREEFOLD_REPETITION -> GameEndReason.DRAW_BY_REPETITION
    StandardGameResult.STALEMATE -> GameEndReason.STALEMATE
    StandardGameResult.CHECKMATE_IMPOSSIBLE -> GameEndReason.DRAW_BY_INSUFFICIENT_MATERIAL
    StandardGameResult.FIFTY_MOVE_RULE -> GameEndReason.DRAW_BY_50_MOVE
    else -> TODO()
}

/**
 * Matches only on simpleResult, so a variant's extra statuses never change the outcome.
 */
fun GameResultWithReason.toGameEndResult(): GameEndResult = when (simpleResult) {
    SimpleGameResult.WHITE_WINS -> GameEndResult.WHITE_WIN
    SimpleGameResult.BLACK_WINS -> GameEndResult.BLACK_WIN
    SimpleGameResult.DRAW -> GameEndResult.DRAW
    SimpleGameResult.OTHER -> TODO()
}
