/*
 * Picks the starting selection: the last history index without a focus node, otherwise focusNode
 * minus 1, floored at -1 (5 gives 4, 0 gives -1).
 */
package com.dorvolio.chessboard.vm.history

import com.dorvolio.chessboard.variants.Position

import kotlin.math.max

internal fun <POSITION : Position<POSITION>> determineMoveHistorySelectedIdx(startingPosition: POSITION, focusNode: Int?): Int {
    return if (focusNode == null) startingPosition.history.lastIndex
    else max(focusNode - 1, -1)
}
