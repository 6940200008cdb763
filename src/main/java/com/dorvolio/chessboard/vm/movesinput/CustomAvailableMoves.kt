/*
 * Bundles caller-supplied ordinary and promotion moves; both default to empty, and EMPTY is one
 * shared instance for the no-custom-moves case.
 */
package com.dorvolio.chessboard.vm.movesinput

import com.dorvolio.chessboard.RawMovePromotion
import com.dorvolio.chessboard.UserMove

data class CustomAvailableMoves(
    val customMoves: Set<UserMove> = emptySet(),
    val customPromoMoves: Collection<RawMovePromotion> = emptySet()
) {
    fun promoMoves(): Collection<RawMovePromotion> {
        // An empty input yields emptySet() rather than the passed collection.
        return customPromoMoves.takeIf { it.isNotEmpty() }
            ?: emptySet()
    }

    companion object {
        @JvmStatic
        val EMPTY = CustomAvailableMoves()
    }
}
