/*
 * Receives a pawn move's promotion options, whether a premove produced them, and the position.
 */
package com.dorvolio.chessboard.v2

import com.dorvolio.chessboard.RawMovePromotion
import com.dorvolio.chessboard.variants.Position

interface PromoMoveHandler {
    fun onPromotionRequested(promoMoves: List<RawMovePromotion>, fromPremove: Boolean, position: Position<*>)
}
