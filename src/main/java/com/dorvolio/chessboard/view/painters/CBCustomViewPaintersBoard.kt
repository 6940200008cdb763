/*
 * Bundles a board painter, a coordinates painter and a highlights painter into one
 * CompositePainter, which draws them in that order on each call, so later layers paint over
 * earlier ones.
 */
package com.dorvolio.chessboard.view.painters

import com.dorvolio.chessboard.view.painters.canvaslayers.CBViewBoardPainter
import com.dorvolio.chessboard.view.painters.canvaslayers.CBViewCoordinatesPainter
import com.dorvolio.chessboard.view.painters.canvaslayers.CBViewHighlightsPainter

class CBCustomViewPaintersBoard(
    boardPainter: CBViewBoardPainter,
    coordinatesPainter: CBViewCoordinatesPainter,
    highlightsPainter: CBViewHighlightsPainter,
) : CompositePainter(
    boardPainter,
    coordinatesPainter,
    highlightsPainter,
)
