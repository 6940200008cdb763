/*
 * Callback interface for board input outcomes: invalid and valid moves, premove scheduling and
 * clearing, and promotion requests.
 */
package com.dorvolio.chessboard.v2

import com.dorvolio.chessboard.RawMove
import com.dorvolio.chessboard.RawMovePromotion
import com.dorvolio.chessboard.Square
import com.dorvolio.chessboard.variants.Position

interface ChessBoardActionListener {
    /**
     * Every callback also receives the Position it applies to.
     */
    fun onInvalidMove(from: Square, to: Square, position: Position<*>)

    /**
     * Receives the gesture together with the RawMove it is expected to produce.
     */
    fun onPremoveScheduled(moveGesture: MoveGesture, expectedRawMove: RawMove, position: Position<*>)
    fun onPremoveCleared()

    fun onPromotionPremoved(moveGesture: MoveGesture, position: Position<*>)
    fun onPromotionRequested(promoMoves: List<RawMovePromotion>, position: Position<*>)

    fun onValidMove(move: RawMove, position: Position<*>)
}
