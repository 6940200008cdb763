/*
 * Collects the injected draw delegate, mover, painters and settings into the single
 * ChessBoardView.Dependencies object the view consumes. tapOnBoardListener starts null, and its
 * private setter means only this class could assign it.
 */
package com.dorvolio.chesscoach.chessboard

import com.dorvolio.chessboard.vm.CBMover
import com.dorvolio.chesscoach.board.settings.CBBoardSettings
import com.dorvolio.chesscoach.board.view.CBDrawDelegate
import com.dorvolio.chesscoach.board.view.ChessBoardView
import com.dorvolio.chesscoach.board.view.TapOnBoardListener
import com.dorvolio.chesscoach.board.view.painters.canvaslayers.CBViewPiecesPainter
import javax.inject.Inject

class DrWolfChessBoardDependencies @Inject constructor(
    override val delegate: CBDrawDelegate,
    override val moveHandler: CBMover,
    override val boardPainter: DrWolfChessBoardPainters,
    override val piecesPainter: CBViewPiecesPainter,
    override val overlaysPainter: DrWolfOverlayPainters,
    override val settings: CBBoardSettings,
) : ChessBoardView.Dependencies {

    override var tapOnBoardListener: TapOnBoardListener? = null
        private set
}
