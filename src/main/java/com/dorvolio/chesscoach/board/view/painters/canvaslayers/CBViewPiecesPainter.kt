/*
 * Extends the painter contract with a pieces-drawing variant that takes a checker, so pieces on
 * animated squares can be left out of the static draw.
 */
package com.dorvolio.chesscoach.board.view.painters.canvaslayers

import android.content.Context
import android.graphics.Canvas
import com.dorvolio.chessboard.Board
import com.dorvolio.chessboard.Square
import com.dorvolio.chesscoach.board.theme.ChessBoardTheme
import com.dorvolio.chesscoach.board.view.painters.CBPainter

interface CBViewPiecesPainter : CBPainter {
    /**
     * Takes the same inputs as CBPainter.onDraw without density, plus the animation checker.
     */
    fun onDraw(
        context: Context,
        canvas: Canvas,
        flipBoard: Boolean,
        squareSize: Float,
        board: Board?,
        theme: ChessBoardTheme,
        isBlackPawnStars: Boolean,
        squareAnimationStateChecker: SquareAnimationStateChecker,
    )

    /**
     * Answers, for each square, whether its piece is to be left out.
     */
    interface SquareAnimationStateChecker {
        fun isSquareAnimated(square: Square): Boolean
    }
}
