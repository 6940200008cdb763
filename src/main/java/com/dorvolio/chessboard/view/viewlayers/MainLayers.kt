/*
 * Holds a layout callback that places a view exactly on the piece rectangle, ignoring the position
 * rectangle.
 */
package com.dorvolio.chessboard.view.viewlayers

import android.graphics.Rect
import android.view.View

private const val MAX_ANIMATED_PIECES = 4

val matchPiece: (View, position: Rect, pieceRect: Rect) -> Unit =
    { view: View, _: Rect, pieceRect: Rect ->
        view.layout(pieceRect.left, pieceRect.top, pieceRect.right, pieceRect.bottom)
    }
