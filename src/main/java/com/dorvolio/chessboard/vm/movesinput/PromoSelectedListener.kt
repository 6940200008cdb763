/*
 * Receives the chosen promotion move with its verification, or a reset of the choice.
 */
package com.dorvolio.chessboard.vm.movesinput

import com.dorvolio.chessboard.StandardRawMove

interface PromoSelectedListener {
    fun onPromoSelected(selectedMove: StandardRawMove, verification: MoveVerification)

    fun onResetPromo()
}
