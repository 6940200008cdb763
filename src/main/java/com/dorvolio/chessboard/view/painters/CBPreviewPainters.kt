/*
 * Builds a two-layer painter for a board preview, drawing the board first and the pieces on top of
 * it.
 */
package com.dorvolio.chessboard.view.painters

import android.graphics.Path
import com.dorvolio.chessboard.view.painters.canvaslayers.CBViewBoardPainter
import com.dorvolio.chessboard.view.painters.canvaslayers.CBViewPiecesPainter
import com.dorvolio.chessboard.view.painters.canvaslayers.CBViewPiecesPainterImpl

class CBPreviewPainters(
    boardPainter: CBViewBoardPainter,
    piecesPainter: CBViewPiecesPainter,
) : CompositePainter(
    boardPainter,
    piecesPainter,
) {

    /**
     * The clip path provider defaults to a lambda returning null and goes to CBViewBoardPainter,
     * with a fresh CBViewPiecesPainterImpl for the pieces.
     */
    constructor(
        boardClipPathProvider: () -> Path? = { null },
    ) : this(
        boardPainter = CBViewBoardPainter(boardClipPathProvider),
        piecesPainter = CBViewPiecesPainterImpl(),
    )
}
