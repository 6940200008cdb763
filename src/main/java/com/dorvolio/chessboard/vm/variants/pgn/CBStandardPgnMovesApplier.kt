/*
 * Matches a RawMove against a mutable commented PGN move: findRawMove checks only the move itself,
 * and findRawVariantMove checks only the first move of each variation, in order.
 */
package com.dorvolio.chessboard.vm.variants.pgn

import com.dorvolio.chessboard.RawMove
import com.dorvolio.chessboard.pgn.CommentedStandardRawMoveMutable

internal fun CommentedStandardRawMoveMutable.findRawMove(move: RawMove): CommentedStandardRawMoveMutable? =
    if (rawMove == move) this else null

internal fun CommentedStandardRawMoveMutable.findRawVariantMove(
    move: RawMove,
): CommentedStandardRawMoveMutable? = variationMoves
    .asSequence()
    .mapNotNull { it.firstOrNull() }
    .firstOrNull { it.rawMove == move }

/**
 * Whether the NAG is \5 or \1 (\1 indicates a good move, an "!" in algebraic notation).
 */
private fun CommentedStandardRawMoveMutable.nagIsForAlternateCorrectMove() = nag == 5 || nag == 1
