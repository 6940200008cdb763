/*
 * Combines the legal-move painter and the hint-arrow painter, in that order, into one overlay
 * CompositePainter.
 */
package com.dorvolio.chesscoach.chessboard

import com.dorvolio.chesscoach.board.view.painters.CompositePainter
import javax.inject.Inject

class DrWolfOverlayPainters @Inject constructor(
    legalMovesPainter: LegalMovesPainter,
    hintArrowsPainter: HintArrowsPainter
) : CompositePainter(
    legalMovesPainter,
    hintArrowsPainter
)
