/*
 * Lists the two ways to fill the board: a pair of square colors, or one bitmap stretched to the
 * view.
 */
package com.dorvolio.chessboard.v2

import android.graphics.Bitmap

sealed class ChessBoardBackground {

    data class DarkAndLightSquares(
        val darkSquareColor: Int,
        val lightSquareColor: Int
    ) : ChessBoardBackground()

    data class Graphics(
        val bitmap: Bitmap
    ) : ChessBoardBackground()
}
