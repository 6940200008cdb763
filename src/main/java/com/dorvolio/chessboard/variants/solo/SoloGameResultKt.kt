/*
 * Decides whether a solo position has ended, and how. Each check returns a SoloGameResult or null.
 * soloResultChecks fixes the order in which SoloPosition.result tries them, and the first non-null
 * result is used.
 */
package com.dorvolio.chessboard.variants.solo

import com.dorvolio.chessboard.PieceKind
import com.dorvolio.chessboard.SquarePiece

/**
 * SOLVED is tried first, so a solved board is reported as SOLVED even if it also has no legal
 * moves.
 */
val soloResultChecks = listOf(
    SoloPosition::isSolvedGameResult,
    SoloPosition::isKingMissingResult,
    SoloPosition::noCaptureAvailableGameResult,
)

private fun isKingMissingCheck(
    pieces: Sequence<SquarePiece>,
    isStartedWithKing: Boolean,
): Boolean {
    return when {
        // A missing king only ends the game when the game started with one.
        isStartedWithKing -> pieces.none { it.piece.kind == PieceKind.KING }
        else -> false
    }
}

private fun SoloPosition.isKingMissingResult(): SoloGameResult? {
    return if (isKingMissingCheck(boardState.occupiedSquares(), boardState.isStartedWithKing)) SoloGameResult.STARTING_KING_MISSING
    else null
}

private fun isSolvedCheck(
    pieces: Sequence<SquarePiece>,
    isStartedWithKing: Boolean,
): Boolean {
    return when {
        // With a starting king, the puzzle is solved only when exactly one piece remains and it is
        // a king, so a lone rook gives false. Without a starting king, any single remaining piece
        // solves it.
        isStartedWithKing -> pieces.singleOrNull()?.piece?.kind == PieceKind.KING
        else -> pieces.count() == 1
    }
}

private fun SoloPosition.isSolvedGameResult(): SoloGameResult? {
    return if (isSolvedCheck(boardState.occupiedSquares(), boardState.isStartedWithKing)) SoloGameResult.SOLVED
    else null
}

private fun SoloPosition.noCaptureAvailableCheck(): Boolean {
    return legalMoves().count() == 0
}

private fun SoloPosition.noCaptureAvailableGameResult(): SoloGameResult? {
    return if (noCaptureAvailableCheck()) SoloGameResult.NO_CAPTURE_AVAILABLE
    else null
}
