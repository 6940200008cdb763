/*
 * Detects standard-chess endings on a Position and turns each one into a StandardGameResult. The
 * checkmate, stalemate and material checks form one list, and the fifty-move and repetition checks
 * form another; each entry returns a result or null. Checkmate and stalemate both need an empty
 * legal-move set and differ only in isInCheck, so at most one of them is non-null for a position.
 */
@file:JvmName("StandardGameResultKt")

package com.dorvolio.chessboard.variants.standard

import com.dorvolio.chessboard.PieceKind
import com.dorvolio.chessboard.RawMove
import com.dorvolio.chessboard.SquarePiece
import com.dorvolio.chessboard.san.SanMove
import com.dorvolio.chessboard.variants.Position
import com.dorvolio.entities.Color
import kotlin.reflect.KFunction1

public val gameResultChecksStandardVsComputer: List<Position<*>.() -> StandardGameResult?> = listOf(
    Position<*>::isCheckmateGameResult,
    Position<*>::isStalemateGameResult,
    Position<*>::materialInsufficientGameResult,
)

public val optionalDrawConditions: List<KFunction1<Position<*>, StandardGameResult?>> = listOf(
    Position<*>::fiftyMoveRuleReachedGameResult,
    Position<*>::threefoldRepetitionGameResult,
)

/**
 * An empty list passes the all-bishops test but has no square colors, so it returns false; a
 * single bishop gives one square color and returns true.
 */
private fun List<SquarePiece>.areOnlySameSquareBishops(): Boolean {
    val areBishopsOnly = all { it.piece.kind == PieceKind.BISHOP }

    return if (!areBishopsOnly) false
    else {
        val uniqueSquaresOnly = distinctBy { it.square.color }

        uniqueSquaresOnly.size == 1
    }
}

private fun Position<*>.fiftyMoveRuleReachedGameResult(): StandardGameResult? =
    if (isFiftyMoveRuleReached()) StandardGameResult.FIFTY_MOVE_RULE else null

public fun Position<*>.hasInsufficientMaterialForCheckmate(color: Color): Boolean =
    materialInsufficientForCheck(board.occupiedSquares().filter { it.piece.color == color })

/**
 * Judges the position after the move, where the opponent is to move, so MATE means the mover
 * delivered checkmate.
 */
public fun Position<*>.isCheckingOrMating(move: RawMove): SanMove.Suffix? {
    val position = apply(move).position

    return when {
        !position.isInCheck() -> null
        position.legalMoves().none() -> SanMove.Suffix.MATE
        else -> SanMove.Suffix.CHECK
    }
}

public fun Position<*>.isCheckmate(): Boolean =
    isInCheck() && legalMoves().none()

private fun Position<*>.isCheckmateGameResult(): StandardGameResult? =
    if (isCheckmate()) StandardGameResult.checkmateWinFor(sideToMove.other()) else null

public fun Position<*>.isFiftyMoveRuleReached(): Boolean =
    moveCounter.isFiftyMoveRuleReached

private fun Position<*>.isStalemate(): Boolean =
    !isInCheck() && legalMoves().none()

private fun Position<*>.isStalemateGameResult(): StandardGameResult? =
    if (isStalemate()) StandardGameResult.STALEMATE else null

public fun Position<*>.isThreefoldRepetition(): Boolean =
    // all earlier positions plus the current one, grouped by their repetition key
    (history.map { it.position } + this)
        .groupBy { it.positionRepetitionKey }
        .any { it.value.size >= 3 }

/**
 * Kings are ignored, so king and knight against king leaves one knight and returns true, while two
 * knights return false.
 */
public fun materialInsufficientForCheck(sPieces: Sequence<SquarePiece>): Boolean {
    val nonKingSPieces = sPieces.filterNot { it.piece.kind == PieceKind.KING }.toList()

    return nonKingSPieces.isEmpty() ||
        (nonKingSPieces.size == 1 && nonKingSPieces.first().piece.kind == PieceKind.KNIGHT) ||
        nonKingSPieces.areOnlySameSquareBishops()
}

private fun Position<*>.materialInsufficientGameResult(): StandardGameResult? =
    if (materialInsufficientForCheck(board.occupiedSquares())) {
        StandardGameResult.CHECKMATE_IMPOSSIBLE
    } else {
        null
    }

private fun Position<*>.threefoldRepetitionGameResult(): StandardGameResult? =
    if (isThreefoldRepetition()) StandardGameResult.THREEFOLD_REPETITION else null
