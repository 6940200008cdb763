/*
 * Helpers for the feedback painter: which squares a move highlights, where its icon goes, and
 * fractions of a square used to place the icon.
 */
package com.dorvolio.chessboard.view.painters.canvaslayers

import com.dorvolio.chessboard.Square
import com.dorvolio.chessboard.StandardCastleMove
import com.dorvolio.chessboard.StandardPossiblyCaptureMove
import com.dorvolio.chessboard.StandardRawMove

fun StandardRawMove.getHighlightedSquares(): List<Square> {
    return when (this) {
        is StandardPossiblyCaptureMove -> listOf(this.from, this.to)
        is StandardCastleMove -> listOf(this.kingFrom, this.kingTo, this.rookFrom)
    }
}

fun StandardRawMove.getToSquare(): Square {
    return when (this) {
        is StandardPossiblyCaptureMove -> this.to
        is StandardCastleMove -> this.kingTo
    }
}

/**
 * With a size of 40 these give 28, 8 and 20.
 */
internal fun Float.bigOffset(): Float = this * 28 / 40
internal fun Float.smallOffset(): Float = this * 8 / 40
internal fun Float.half(): Float = 1f * this / 2
