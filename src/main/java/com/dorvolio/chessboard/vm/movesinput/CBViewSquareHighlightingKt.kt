/*
 * Computes the board squares to highlight: the last move's squares plus, optionally, a tapped
 * square or the start and current squares of a drag in progress. Every overload passes its
 * arguments on to the four-argument version, which drops null entries.
 */
package com.dorvolio.chessboard.vm.movesinput

import com.dorvolio.chessboard.RawMove
import com.dorvolio.chessboard.RawNullMove
import com.dorvolio.chessboard.Square
import com.dorvolio.chessboard.StandardCastleMove
import com.dorvolio.chessboard.StandardPossiblyCaptureMove
import com.dorvolio.chessboard.VariantSpecificRawMove

fun getHighlightedSquares(lastMove: RawMove?): List<Square> {
    return getHighlightedSquares(lastMove, null, null)
}

/**
 * The tapped square fills the drag-from slot, so it comes first in the result.
 */
fun getHighlightedSquares(lastMove: RawMove?, tappedSquare: Square): List<Square> {
    return getHighlightedSquares(lastMove, tappedSquare, null)
}

fun getHighlightedSquares(lastMove: RawMove?, dragData: CBPieceDragData): List<Square> {
    // Only a drag in progress contributes squares; any other drag data casts to null and adds
    // nothing.
    val dragDataDuringDrag = dragData as? CBPieceDragDataDuringDrag
    return getHighlightedSquares(lastMove, dragDataDuringDrag?.fromSquare, dragDataDuringDrag?.currentSquare)
}

fun getHighlightedSquares(
    lastMove: RawMove?,
    dragFrom: Square?,
    dragTo: Square?,
): List<Square> {
    // A null last move or the null move highlights nothing. A castle highlights the king and rook
    // start squares, not their destinations.
    val squaresToHighlight: Pair<Square?, Square?> = when {
        lastMove == RawNullMove || lastMove == null -> {
            Pair(null, null)
        }
        lastMove is VariantSpecificRawMove -> {
            throw UnsupportedOperationException("$lastMove is not supported")
        }
        lastMove is StandardPossiblyCaptureMove -> {
            Pair(lastMove.from, lastMove.to)
        }
        lastMove is StandardCastleMove -> {
            Pair(lastMove.kingFrom, lastMove.rookFrom)
        }
        else -> throw NoWhenBranchMatchedException()
    }
    // The order is drag from, drag to, then the move squares. Duplicates are kept, so dragging
    // from the last move's target square lists that square twice.
    return listOfNotNull(dragFrom, dragTo, squaresToHighlight.first, squaresToHighlight.second)
}
