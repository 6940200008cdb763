/*
 * Declares how a promotion picker is shown over a board view, given its theme, orientation, square
 * size, candidate promotion moves, a color and a verification object.
 */
package com.dorvolio.chessboard.view

import android.view.View

import com.dorvolio.chessboard.RawMovePromotion
import com.dorvolio.chessboard.v2.ChessBoardTheme
import com.dorvolio.chessboard.vm.movesinput.MoveVerification
import com.dorvolio.entities.Color

internal interface CBPromoter {
    fun showPromoDialogIfNeeded(
        parent: View,
        theme: ChessBoardTheme,
        flipBoard: Boolean,
        squareSize: Float,
        promoMoves: Collection<RawMovePromotion>,
        color: Color,
        verification: MoveVerification,
    )
}
