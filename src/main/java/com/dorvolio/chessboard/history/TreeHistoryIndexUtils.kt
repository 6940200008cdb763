/*
 * Converts between move trees and the dash-separated strings held by TreeHistoryIndex, and
 * searches a tree by FEN. findMoveFromIdx parses each dash-separated part into an element index
 * and an optional variation index, then findMoveFromIndices descends one variation per part.
 * findMoveIdx builds the same string format by depth-first search.
 */
package com.dorvolio.chessboard.history

import com.dorvolio.chessboard.pgn.CommentedStandardRawMoveMutable
import com.dorvolio.chessboard.pgn.DecodedPgnGame

fun <HM : CBHistoryMove<*, HM>> List<HM>.findMoveByFen(
    fen: String,
): HM? {
    // Each move is checked before its variations, and those variations are searched before the
    // next move in the same list, so a match inside a variation of move 0 wins over main move 1.
    forEach { mainMove ->
        if (mainMove.positionAfter.fen == fen) {
            return mainMove
        }
        mainMove.variationMoves.forEach {
            val subMove = it.findMoveByFen(fen)
            if (subMove != null) {
                return subMove
            }
        }
    }
    return null
}

fun <HM : CBHistoryMove<*, HM>> List<HM>.findMoveFromIdx(
    index: TreeHistoryIndex?
): HM? {
    if (index == null) return null
    // The sequence is lazy, so a malformed part throws only when findMoveFromIndices reaches it.
    // For example, "5_0-7" yields IndexPart(5, 0) then IndexPart(7, null).
    val parts = index.index
        .splitToSequence('-')
        .map { part ->
            val indices = part.split('_')
                .map { s ->
                    try {
                        s.toInt()
                    } catch (nfe: NumberFormatException) {
                        throw InvalidTreeHistoryIndex("$s part of $index should be Int")
                    }
                }
            IndexPart(
                elementIdx = indices.getOrNull(0)
                    ?: throw InvalidTreeHistoryIndex("Invalid index ends on variation $index"),
                variationIdx = indices.getOrNull(1)
            )
        }
    return findMoveFromIndices(this, parts)
}

private tailrec fun <HM : CBHistoryMove<*, HM>> findMoveFromIndices(
    moves: List<HM>,
    parts: Sequence<IndexPart>,
): HM? {
    val nextPart = parts.firstOrNull() ?: return null
    val remaining = parts.drop(1)
    val variationIdx = nextPart.variationIdx
    // A part with no variation index selects a move from the current list and ends the walk.
    return if (variationIdx == null) {
        moves.getOrNull(nextPart.elementIdx)
    } else {
        val nextMove: HM = moves.getOrNull(nextPart.elementIdx)
            ?: return null
        // An out-of-range element or variation index returns null instead of throwing.
        return findMoveFromIndices(
            moves = nextMove.variationMoves.getOrNull(variationIdx) ?: return null,
            parts = remaining
        )
    }
}

fun DecodedPgnGame.findMoveIdx(
    currentCRM: CommentedStandardRawMoveMutable?,
) = currentCRM?.let {
    moves.findMoveIdx(it)
}

fun <HM : CBHistoryMove<*, HM>> List<HM>.findMoveIdx(
    currentHistoryMove: HM,
): TreeHistoryIndex? {
    // Moves are compared by reference, so an equal but distinct move is not found. A match at
    // index 2 of variation 1 of main move 5 gives "5_1-2".
    forEachIndexed { elementIdx, move ->
        if (move === currentHistoryMove) {
            return TreeHistoryIndex("$elementIdx")
        }
        for (vi in 0 until move.variationMoves.size) {
            val posIdx = move.variationMoves[vi].findMoveIdx(currentHistoryMove)
            if (posIdx != null) {
                return TreeHistoryIndex("${elementIdx}_${vi}-${posIdx.index}")
            }
        }
    }
    return null
}
