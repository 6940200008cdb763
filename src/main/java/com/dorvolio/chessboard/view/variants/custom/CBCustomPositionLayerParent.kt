/*
 * Host contract for custom-position layers: bench painter, side shown by the indicator, and
 * orientation.
 */
package com.dorvolio.chessboard.view.variants.custom

import com.dorvolio.chessboard.view.painters.canvaslayers.CBViewBenchPiecesPainter
import com.dorvolio.chessboard.view.viewlayers.CBLayerParent
import com.dorvolio.entities.Color

interface CBCustomPositionLayerParent : CBLayerParent {
    val piecesBenchPainter: CBViewBenchPiecesPainter
    val sideToMove: Color
    fun isLandscape(): Boolean
}
