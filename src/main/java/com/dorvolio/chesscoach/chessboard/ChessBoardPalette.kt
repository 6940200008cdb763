package com.dorvolio.chesscoach.chessboard

import android.content.res.Resources

import b0.q_2

import com.dorvolio.chesscoach.R

class ChessBoardPalette(resources: Resources) {

    /**
     * Colours are resolved once when the palette is built; later resource changes need a new
     * instance.
     */
    val lastMoveSquareColor: Int = q_2.b(resources, R.color.last_move_square_highlight)
    val selectedSquareColor: Int = q_2.b(resources, R.color.selected_square_highlight)
    val checkedKingColor: Int = q_2.b(resources, R.color.checked_king_highlight)
    val mentionedSquareColor: Int = q_2.b(resources, R.color.mentioned_square_highlight)
}
