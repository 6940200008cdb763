/*
 * Merges the board painter, colored move highlights and highlighted squares into one
 * CompositePainter, passing the move highlights first and the board painter second.
 */
package com.dorvolio.chesscoach.chessboard

import com.dorvolio.chesscoach.board.view.painters.CompositePainter
import com.dorvolio.chesscoach.board.view.painters.canvaslayers.CBViewMovesHighlightWithColorPainter
import javax.inject.Inject

class DrWolfChessBoardPainters @Inject constructor(
    boardPainter: BlackSquaresBoardPainter,
    movesToHighlightWithColorPainter: CBViewMovesHighlightWithColorPainter,
    highlightedSquaresPainter: HighlightedSquaresPainter,
) : CompositePainter(
    movesToHighlightWithColorPainter,
    boardPainter,
    highlightedSquaresPainter,
)
