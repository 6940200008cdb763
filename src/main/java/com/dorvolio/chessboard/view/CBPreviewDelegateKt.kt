/*
 * Geometry helpers that map a board square to its pixel rectangle inside the view, and map such a
 * rectangle's top-left corner to window coordinates.
 */
package com.dorvolio.chessboard.view

import android.graphics.Rect
import android.view.View

import com.dorvolio.chessboard.Square


fun View.squareRelativeLocationToWindowLocation(toSquareRelativeLocation: Rect): Pair<Int, Int> {
    return IntArray(2).let { point ->
        getLocationInWindow(point)
        point[0] += toSquareRelativeLocation.left
        point[1] += toSquareRelativeLocation.top
        Pair(point[0], point[1])
    }
}

fun squareToRect(square: Square, squareSize: Float, flipBoard: Boolean): Rect {
    val left = (square.viewFileIdx(flipBoard) * squareSize).toInt()
    val top = (square.viewRankIdx(flipBoard) * squareSize).toInt()
    // Right and bottom add squareSize to the already truncated left and top, e.g. size 37.5 at
    // view index 1 gives 37..74.
    return Rect(left, top, (left + squareSize).toInt(), (top + squareSize).toInt())
}
