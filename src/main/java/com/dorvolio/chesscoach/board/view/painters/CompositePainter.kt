/*
 * Combines several painters into one by forwarding each draw call, with the same arguments, to
 * every painter in list order, so later painters draw over earlier ones.
 */
package com.dorvolio.chesscoach.board.view.painters

import android.content.Context
import android.graphics.Canvas
import com.dorvolio.chessboard.Board
import com.dorvolio.chesscoach.board.theme.ChessBoardTheme

open class CompositePainter(
    private val painters: List<CBPainter>,
) : CBPainter {

    /**
     * Lets callers pass painters directly, as CBPlayableViewPaintersBoard does.
     */
    constructor(vararg painters: CBPainter) : this(painters.toList())

    override fun onDraw(
        context: Context,
        canvas: Canvas,
        flipBoard: Boolean,
        density: Float,
        squareSize: Float,
        board: Board?,
        theme: ChessBoardTheme,
        isBlackPawnStars: Boolean,
    ) {
        // Order matters because each painter paints on top of what the previous ones drew; an
        // empty list draws nothing.
        for (painter in painters) {
            painter.onDraw(
                context = context,
                canvas = canvas,
                flipBoard = flipBoard,
                density = density,
                squareSize = squareSize,
                board = board,
                theme = theme,
                isBlackPawnStars = isBlackPawnStars,
            )
        }
    }
}
