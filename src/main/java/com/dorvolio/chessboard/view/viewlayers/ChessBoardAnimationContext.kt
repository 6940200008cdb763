/*
 * Supplies square positions and sizes for placing animated pieces; pieceSize equals squareSize
 * unless overridden.
 */
package com.dorvolio.chessboard.view.viewlayers

import com.dorvolio.chessboard.Square
import com.dorvolio.chessboard.v2.ChessBoardTheme

interface ChessBoardAnimationContext {
    fun squareX(square: Square) : Float
    fun squareY(square: Square) : Float

    val pieceSize: Float
        get() = squareSize
    val squareSize: Float
    val theme: ChessBoardTheme
}
