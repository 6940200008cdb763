/*
 * Lays a view out exactly on the square's rectangle and ignores the second Rect.
 */
package com.dorvolio.chessboard.v2

import android.graphics.Rect
import android.view.View

val matchSquare: (View, Rect, Rect) -> Unit = { view, _, squareRect ->
    view.layout(squareRect.left, squareRect.top, squareRect.right, squareRect.bottom)
}
