/*
 * Extends CBPainter with a piece-drawing call that also takes a SquareAnimationStateChecker. The
 * caller can use it to leave out the pieces on squares it reports as animated.
 */
package com.dorvolio.chessboard.view.painters.canvaslayers

import android.graphics.Canvas
import com.dorvolio.chessboard.Board
import com.dorvolio.chessboard.Square
import com.dorvolio.chessboard.v2.ChessBoardTheme
import com.dorvolio.chessboard.view.painters.CBPainter

interface CBViewPiecesPainter : CBPainter {

    fun onDraw(
        canvas: Canvas,
        flipBoard: Boolean,
        squareSize: Float,
        board: Board?,
        theme: ChessBoardTheme,
        squareAnimationStateChecker: SquareAnimationStateChecker,
    )

    /**
     * Because this is a fun interface, callers can pass a lambda as the checker.
     */
    fun interface SquareAnimationStateChecker {
        fun isSquareAnimated(square: Square): Boolean
    }
}
