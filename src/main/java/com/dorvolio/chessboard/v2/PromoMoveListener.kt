/*
 * Reports a promotion outcome: the picked move with its premove flag and position, or a cancel by
 * pawn square.
 */
package com.dorvolio.chessboard.v2

import com.dorvolio.chessboard.RawMovePromotion
import com.dorvolio.chessboard.Square
import com.dorvolio.chessboard.variants.Position

interface PromoMoveListener {
    fun onPromoMoveSelected(move: RawMovePromotion, isPremove: Boolean, position: Position<*>)

    fun onPromoMoveCancelled(pawnSquare: Square)
}
