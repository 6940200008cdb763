/*
 * Assembles the layers for an interactive board into one CompositePainter, drawn in the order
 * passed to the superclass: board, coordinates, highlights, legal moves, premoves, coloured move
 * highlights, move feedback, then key move hints.
 */
package com.dorvolio.chessboard.view.painters

import com.dorvolio.chessboard.view.painters.canvaslayers.CBViewBoardPainter
import com.dorvolio.chessboard.view.painters.canvaslayers.CBViewCoordinatesPainter
import com.dorvolio.chessboard.view.painters.canvaslayers.CBViewHighlightsPainter
import com.dorvolio.chessboard.view.painters.canvaslayers.CBViewKeyMoveHintsPainter
import com.dorvolio.chessboard.view.painters.canvaslayers.CBViewLegalMovesPainter
import com.dorvolio.chessboard.view.painters.canvaslayers.CBViewMoveFeedbackHighlightPainter
import com.dorvolio.chessboard.view.painters.canvaslayers.CBViewMovesHighlightWithColorPainter
import com.dorvolio.chessboard.view.painters.canvaslayers.CBViewPremovesPainter

/**
 * Parameter order is not draw order: premoves is declared before legal moves but passed after it,
 * so premove markers are painted over legal-move markers. Pieces are not part of this stack, and
 * CompositePainter.create returns them separately.
 */
class CBPlayableViewPaintersBoard(
    boardPainter: CBViewBoardPainter,
    coordinatesPainter: CBViewCoordinatesPainter,
    highlightsPainter: CBViewHighlightsPainter,
    premovesPainter: CBViewPremovesPainter,
    legalMovesPainter: CBViewLegalMovesPainter,
    movesToHighlightWithColorPainter: CBViewMovesHighlightWithColorPainter,
    moveFeedbackPainter: CBViewMoveFeedbackHighlightPainter,
    keyMoveHintsPainter: CBViewKeyMoveHintsPainter,
) : CompositePainter(
    boardPainter,
    coordinatesPainter,
    highlightsPainter,
    legalMovesPainter,
    premovesPainter,
    movesToHighlightWithColorPainter,
    moveFeedbackPainter,
    keyMoveHintsPainter,
)
