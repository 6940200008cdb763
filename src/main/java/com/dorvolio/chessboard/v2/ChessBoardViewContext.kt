/*
 * Shared geometry for the board's subviews. The board spans eight squares, and squareX and squareY
 * give a square's top-left pixel offset, taking the board flip into account.
 */
package com.dorvolio.chessboard.v2

import com.dorvolio.chessboard.Square

interface ChessBoardViewContext {
    val squareSize: Float
    val boardSize: Float
        get() = squareSize * 8

    val theme: ChessBoardTheme

    val dragSettings: DragSettings

    val isBoardFlipped: Boolean

    fun squareX(square: Square) = square.viewFileIdx(isBoardFlipped) * squareSize

    fun squareY(square: Square) = square.viewRankIdx(isBoardFlipped) * squareSize
}
