/*
 * Helpers for laying out board layers; matchPiece places a view exactly on the third rectangle and
 * ignores the second.
 */
package com.dorvolio.chesscoach.board.view.viewlayers

import android.graphics.Rect
import android.view.View

private const val MAX_ANIMATED_PIECES = 4

internal val matchPiece: (View, Rect, Rect) -> Unit = { view, _, pieceRect ->
    view.layout(pieceRect.left, pieceRect.top, pieceRect.right, pieceRect.bottom)
}
