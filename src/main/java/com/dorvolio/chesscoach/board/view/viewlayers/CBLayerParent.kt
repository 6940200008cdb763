/*
 * Gives the layered board views one shared source of drawing state: geometry, flip, theme, board
 * and painters.
 */
package com.dorvolio.chesscoach.board.view.viewlayers

import com.dorvolio.chessboard.Board
import com.dorvolio.chesscoach.board.theme.ChessBoardTheme
import com.dorvolio.chesscoach.board.view.CBDrawDelegate
import com.dorvolio.chesscoach.board.view.painters.CBPainter
import com.dorvolio.chesscoach.board.view.painters.canvaslayers.CBViewPiecesPainter

interface CBLayerParent {
    val drawDelegate: CBDrawDelegate
    val flipBoard: Boolean

    /**
     * The density of the screen.
     */
    val density: Float

    /**
     * The parent view's resolved width.
     */
    val resolvedWidth: Int

    /**
     * The parent view's resolved height.
     */
    val resolvedHeight: Int

    val theme: ChessBoardTheme

    val isBlackPawnStars: Boolean

    /**
     * Nullable, so painters receive no board when none is set.
     */
    val board: Board?

    val boardPainter: CBPainter

    val piecesPainter: CBViewPiecesPainter

    /**
     * Defaults to null, so an implementer without overlays needs no override.
     */
    val overlaysPainter: CBPainter? get() = null
}
