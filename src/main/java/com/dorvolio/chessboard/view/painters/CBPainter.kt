/*
 * Defines the drawing contract every board layer implements: a single onDraw call receives the
 * canvas, orientation, density, square size, an optional board and the theme.
 */
package com.dorvolio.chessboard.view.painters

import android.graphics.Canvas
import com.dorvolio.chessboard.Board
import com.dorvolio.chessboard.v2.ChessBoardTheme

interface CBPainter {
    fun onDraw(
        canvas: Canvas,
        flipBoard: Boolean,
        density: Float,
        squareSize: Float,
        board: Board?,
        theme: ChessBoardTheme,
    )

    /**
     * Defaults to NORMAL; CompositePainter does not read this value and draws strictly in list
     * order.
     */
    val relativePrecedence: RelativePrecedence
        get() = RelativePrecedence.NORMAL

    enum class RelativePrecedence {
        BACK,
        NORMAL,
        FRONT,
    }
}
