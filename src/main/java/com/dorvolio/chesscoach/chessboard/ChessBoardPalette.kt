/*
 * Reads the four square-highlight colours from resources once, at construction, so the painters
 * can use plain ints without looking them up again.
 */
package com.dorvolio.chesscoach.chessboard

import android.content.res.Resources

import androidx.core.content.res.ResourcesCompat

import com.dorvolio.chesscoach.R

class ChessBoardPalette(resources: Resources) {

    /**
     * A null theme is passed, so theme attributes are not applied when the colour is resolved.
     */
    val lastMoveSquareColor: Int = ResourcesCompat.getColor(resources, R.color.last_move_square_highlight, null)
    val selectedSquareColor: Int = ResourcesCompat.getColor(resources, R.color.selected_square_highlight, null)
    val checkedKingColor: Int = ResourcesCompat.getColor(resources, R.color.checked_king_highlight, null)
    val mentionedSquareColor: Int = ResourcesCompat.getColor(resources, R.color.mentioned_square_highlight, null)
}
