package com.dorvolio.chesscoach.board.view

import android.graphics.Rect
import com.dorvolio.chessboard.Square

/**
 * Facilitates converting from a board [square] to the [Rect] surrounding the pixels belonging
 * to that [Square].
 */
fun squareToRect(square: Square, squareSize: Float, flipBoard: Boolean): Rect {
    val fileIdx = square.viewFileIdx(flipBoard)
    val rankIdx = square.viewRankIdx(flipBoard)

    val left: Int = (fileIdx * squareSize).toInt()
    // right and bottom build on the truncated left and top. For example, size 37.5 at index 3
    // gives left 112 and right 149.
    val right: Int = (left + squareSize).toInt()
    val top: Int = (rankIdx * squareSize).toInt()
    val bottom: Int = (top + squareSize).toInt()
    return Rect(left, top, right, bottom)
}
