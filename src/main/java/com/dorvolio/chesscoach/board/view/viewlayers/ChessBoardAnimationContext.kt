/*
 * Supplies the theme and the pixel geometry of the squares to animations; the piece size defaults
 * to the square size.
 */
package com.dorvolio.chesscoach.board.view.viewlayers

import com.dorvolio.chessboard.Square
import com.dorvolio.chesscoach.board.theme.ChessBoardTheme

interface ChessBoardAnimationContext {
    val theme: ChessBoardTheme
    fun squareX(square: Square): Float
    fun squareY(square: Square): Float
    val squareSize: Float
    val isBlackPawnStars: Boolean

    val pieceSize: Float get() = squareSize
}
