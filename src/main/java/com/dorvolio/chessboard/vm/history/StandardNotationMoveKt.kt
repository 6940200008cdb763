/*
 * Formats move numbers and move text for display and for PGN, which differ only in the black
 * ellipsis: a single ellipsis character for display and three dots for PGN. It also joins move
 * lists into space-separated PGN text.
 */
package com.dorvolio.chessboard.vm.history

import com.dorvolio.chessboard.pgn.CommentedStandardRawMoveMutable
import com.dorvolio.entities.Color

fun displayMoveMsg(sideToMove: Color, moveString: String, isFirstMove: Boolean, fullMoveNumber: Int): String {
    return "${moveNumber(sideToMove, isFirstMove, fullMoveNumber, blackMoveEllipsis = "\u2026")}${moveString}"
}

fun pgnMoveMsg(sideToMove: Color, moveString: String, isFirstMove: Boolean, fullMoveNumber: Int): String {
    return "${moveNumber(sideToMove, isFirstMove, fullMoveNumber, blackMoveEllipsis = "...")}${moveString}"
}

fun displayMoveNumber(
    sideToMove: Color,
    isFirstMove: Boolean,
    fullMoveNumber: Int,
    isRightToLeft: Boolean = false,
): String = moveNumber(sideToMove, isFirstMove, fullMoveNumber, isRightToLeft, "\u2026")

/**
 * White move 12 gives "12. ", or "12 ." right to left. A first move by black at move 5 with "..."
 * gives "5... ", or " ...5" right to left. Any other black move gives an empty string, because it
 * follows white's number.
 */
fun moveNumber(
    sideToMove: Color,
    isFirstMove: Boolean,
    fullMoveNumber: Int,
    isRightToLeft: Boolean = false,
    blackMoveEllipsis: String,
): String {
    return when {
        sideToMove == Color.WHITE && isRightToLeft -> "$fullMoveNumber ."
        sideToMove == Color.WHITE && !isRightToLeft -> "$fullMoveNumber. "
        isFirstMove -> when {
            isRightToLeft -> " $blackMoveEllipsis$fullMoveNumber"
            else -> "$fullMoveNumber$blackMoveEllipsis "
        }
        else -> ""
    }
}

fun Iterable<StandardNotationMove<*>>.toPgnMoveList(): String {
    return joinToString(separator = " ") { it.toPgnString() }
}

/**
 * Builds the same format as toPgnString from each item's own before-position, SAN and full move
 * number.
 */
fun List<CommentedStandardRawMoveMutable>.toPgnMoveList(): String {
    return joinToString(separator = " ") {
        pgnMoveMsg(
            it.positionBefore.sideToMove,
            it.sanMove(),
            it.positionBefore.history.isEmpty(),
            it.fullMoveNumber,
        )
    }
}
