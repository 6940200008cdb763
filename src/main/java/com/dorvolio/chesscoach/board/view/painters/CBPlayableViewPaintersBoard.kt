/*
 * A composite painter for the playable board whose only layer is the colored square highlights.
 */
package com.dorvolio.chesscoach.board.view.painters

import com.dorvolio.chesscoach.board.view.painters.canvaslayers.CBViewMovesHighlightWithColorPainter

class CBPlayableViewPaintersBoard(
    movesToHighlightWithColorPainter: CBViewMovesHighlightWithColorPainter,
) : CompositePainter(
    movesToHighlightWithColorPainter,
)
