/*
 * Exposes the shared state that layer views read when they measure and draw: board, orientation,
 * density, theme, painters, draw delegate and resolved size.
 */
package com.dorvolio.chessboard.view.viewlayers

import com.dorvolio.chessboard.Board
import com.dorvolio.chessboard.v2.ChessBoardTheme
import com.dorvolio.chessboard.view.CBDrawDelegate
import com.dorvolio.chessboard.view.painters.CBPainter
import com.dorvolio.chessboard.view.painters.canvaslayers.CBViewPiecesPainter

interface CBLayerParent {
    val board: Board
    val flipBoard: Boolean
    val density: Float
    val theme: ChessBoardTheme
    val boardPainter: CBPainter
    /**
     * Defaults to null, so implementers without an overlay painter need not override it.
     */
    val overlaysPainter: CBPainter?
        get() = null
    val piecesPainter: CBViewPiecesPainter
    val drawDelegate: CBDrawDelegate

    /**
     * Layer views use these as their measured width and height instead of measuring themselves.
     */
    val resolvedWidth: Int
    val resolvedHeight: Int
}
