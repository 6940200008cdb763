/*
 * Callbacks that a board UI implements to show a piece being dragged, dropped or cancelled, and to
 * dismiss a pending promotion.
 */
package com.dorvolio.chessboard.v2

import com.dorvolio.chessboard.Square

interface ChessBoardDragUi {

    fun startPieceDrag(startSquare: Square, currentSquare: Square?, dragX: Float, dragY: Float)

    fun updatePieceDrag(startSquare: Square, currentSquare: Square?, dragX: Float, dragY: Float)

    fun finishedPieceDrag(fromSquare: Square, toSquare: Square)

    fun cancelPieceDrag(fromSquare: Square)

    fun cancelPromotion(pawnSquare: Square)
}
