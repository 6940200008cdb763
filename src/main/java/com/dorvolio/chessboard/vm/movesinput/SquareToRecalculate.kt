/*
 * Tags a square as a move or a premove; exactly one of moveSquare and premoveSquare repeats square
 * and the other is null.
 */
package com.dorvolio.chessboard.vm.movesinput

import com.dorvolio.chessboard.Square
import com.dorvolio.entities.Color

internal data class SquareToRecalculate(
    val square: Square? = null,
    val isPremove: Boolean = false,
    val pieceColor: Color? = null,
) {

    val moveSquare = if (!isPremove) square else null
    val premoveSquare = if (!isPremove) null else square

    companion object {
        /**
         * Every field is at its default, so both derived squares are null.
         */
        val EMPTY = SquareToRecalculate()
    }
}
