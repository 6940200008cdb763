/*
 * Finds neighbouring moves in a tree where each move may own variations, which are lists of
 * alternative moves. Matching is by reference, either on the move or on its rawMove, so an equal
 * but distinct object is not found; the one exception is the first check in
 * findPrevUnlimitedVariants. NoVariants searches scan only the given list, SingleDepth looks one
 * level into each move's variations, and Unlimited searches recurse through every level, depth
 * first in list order. The DecodedPgnGame overloads run the same search on the game's moves list.
 */
package com.dorvolio.chessboard.history

import com.dorvolio.chessboard.RawMove
import com.dorvolio.chessboard.pgn.CommentedStandardRawMoveMutable
import com.dorvolio.chessboard.pgn.DecodedPgnGame

/**
 * Returns the following move and the index of the match. Both a null argument and a missing move
 * give (null, 0); for the last of three moves the result is (null, 2).
 */
fun <HM : CBHistoryMove<*, HM>> List<HM>.findNextIndexedNoVariants(currentHistoryMove: HM?): Pair<HM?, Int?> {
    if (currentHistoryMove == null)
        return null to 0
    for (i in indices) {
        val move = this[i]
        if (move === currentHistoryMove)
            return getOrNull(i + 1) to i
    }
    return null to 0
}

fun <HM : CBHistoryMove<*, HM>> List<HM>.findNextNoVariants(currentHistoryMove: HM?): HM? {
    if (currentHistoryMove == null)
        return null
    for (i in indices) {
        val move = this[i]
        if (move === currentHistoryMove)
            return getOrNull(i + 1)
    }
    return null
}

/**
 * Gives the top-level move that is the selected item or holds it in a variation at any depth, e.g.
 * a move deep inside a variation of the fourth move yields the fourth move.
 */
fun <HM : CBHistoryMove<*, HM>> List<HM>.findMoveFromMainPathThatContains(
    selectedItem: HM?,
): HM? {
    if (selectedItem == null)
        return null

    return firstOrNull { move ->
        move === selectedItem || move.variationMoves.any { variant ->
            variant.findMoveFromMainPathThatContains(selectedItem) != null
        }
    }
}

/**
 * Here the match is on rawMove identity, not on the move object.
 */
fun <HM : CBHistoryMove<*, HM>> List<HM>.findNextNoVariants(currentRM: RawMove?): HM? {
    currentRM ?: return null

    indices.forEach { idx ->
        val move = this[idx]
        if (move.rawMove === currentRM)
            return getOrNull(idx + 1)
    }
    return null
}

fun DecodedPgnGame.findNextNoVariants(currentCRM: CommentedStandardRawMoveMutable?): CommentedStandardRawMoveMutable? =
    moves.findNextNoVariants(currentCRM)

fun DecodedPgnGame.findNextNoVariants(currentRM: RawMove?): CommentedStandardRawMoveMutable? =
    moves.findNextNoVariants(currentRM)

fun DecodedPgnGame.findNextIndexedNoVariants(currentCRM: CommentedStandardRawMoveMutable?): Pair<CommentedStandardRawMoveMutable?, Int?> =
    moves.findNextIndexedNoVariants(currentCRM)

/**
 * Each move's variations are searched before the next move in this list; the result is the
 * successor inside whichever list holds the match.
 */
fun <HM : CBHistoryMove<*, HM>> List<HM>.findNextUnlimitedVariants(currentHistoryMove: HM?): HM? {
    if (currentHistoryMove == null)
        return null
    for (i in indices) {
        val move = this[i]
        if (move === currentHistoryMove)
            return getOrNull(i + 1)
        for (variation in move.variationMoves) {
            // A match that ends its line returns null here, so the search simply keeps going.
            variation.findNextUnlimitedVariants(currentHistoryMove)?.let {
                return it
            }
        }
    }
    return null
}

fun DecodedPgnGame.findNextUnlimitedVariants(currentCRM: CommentedStandardRawMoveMutable?): CommentedStandardRawMoveMutable? =
    moves.findNextUnlimitedVariants(currentCRM)

/**
 * For the first move of a variation the predecessor is parentPrev, the move before the one it
 * branches from, because the variation replaces that move. Given main line [a, b, c] where c has
 * variation [x, y], the result for x is b.
 */
fun <HM : CBHistoryMove<*, HM>> List<HM>.findPrevUnlimitedVariants(
    currentHistoryMove: HM?,
    parentPrev: HM? = null,
): HM? {
    if (currentHistoryMove == null)
        return null

    for (i in indices) {
        val move = this[i]
        // This check uses equals rather than identity.
        if (move == currentHistoryMove) {
            return parentPrev
        }
        // The following element is checked before descending, so the preceding move in the same
        // list wins.
        if (getOrNull(i + 1) === currentHistoryMove) {
            return move
        }
        for (variation in move.variationMoves) {
            // For the first move of a list this falls back to the outer parentPrev; at top level
            // that is null.
            val newParentPrev = getOrNull(i - 1) ?: parentPrev
            variation.findPrevUnlimitedVariants(currentHistoryMove, newParentPrev)?.let {
                return it
            }
        }
    }
    return null
}

fun DecodedPgnGame.findPrevUnlimitedVariants(currentCRM: CommentedStandardRawMoveMutable?): CommentedStandardRawMoveMutable? =
    moves.findPrevUnlimitedVariants(currentCRM)

/**
 * Only variations hanging directly off moves in this list are searched, and not this list or
 * deeper levels.
 */
fun <HM : CBHistoryMove<*, HM>> List<HM>.findNextSingleDepthVariantMoves(currentHistoryMove: HM?): HM? {
    if (currentHistoryMove == null)
        return null
    for (move in this) {
        for (variation in move.variationMoves) {
            variation.findNextNoVariants(currentHistoryMove)?.let {
                return it
            }
        }
    }
    return null
}

fun DecodedPgnGame.findNextSingleDepthVariantMoves(currentCRM: CommentedStandardRawMoveMutable?): CommentedStandardRawMoveMutable? =
    moves.findNextSingleDepthVariantMoves(currentCRM)

/**
 * Same contract as the move-based overload, but matched on rawMove identity.
 */
fun <HM : CBHistoryMove<*, HM>> List<HM>.findNextIndexedNoVariants(currentRM: RawMove?): Pair<HM?, Int?> {
    if (currentRM == null)
        return null to 0
    for (i in indices) {
        val move = this[i]
        if (move.rawMove === currentRM)
            return getOrNull(i + 1) to i
    }
    return null to 0
}

fun DecodedPgnGame.findNextIndexedNoVariants(currentRM: RawMove?): Pair<CommentedStandardRawMoveMutable?, Int?> =
    moves.findNextIndexedNoVariants(currentRM)

/**
 * Returns the list that contains the move, main line or variation, together with its successor.
 * The list is null only when the move is not found.
 */
fun <HM : CBHistoryMove<*, HM>> List<HM>.findMovesListAndNextMoveFrom(
    currentHistoryMove: HM?,
): Pair<List<HM>?, HM?> {
    if (currentHistoryMove == null)
        return null to null
    for (i in indices) {
        val move = this[i]
        if (move === currentHistoryMove)
            return this to getOrNull(i + 1)
        for (variation in move.variationMoves) {
            val result = variation.findMovesListAndNextMoveFrom(currentHistoryMove)
            if (result.first != null)
                return result
        }
    }
    return null to null
}
