/*
 * Defines one drawing layer of a chess board view: each implementation paints onto the canvas from
 * the board, theme and view settings passed in on every call.
 */
package com.dorvolio.chesscoach.board.view.painters

import android.content.Context
import android.graphics.Canvas
import com.dorvolio.chessboard.Board
import com.dorvolio.chesscoach.board.theme.ChessBoardTheme

interface CBPainter {
    /**
     * The board may be null, and squareSize is in canvas pixels per square.
     */
    fun onDraw(
        context: Context,
        canvas: Canvas,
        flipBoard: Boolean,
        density: Float,
        squareSize: Float,
        board: Board?,
        theme: ChessBoardTheme,
        isBlackPawnStars: Boolean,
    )
}
