/*
 * Marks a selected square, optionally as a premove that re-clicking can deselect.
 */
package com.dorvolio.chessboard.v2

import com.dorvolio.chessboard.Square

data class SelectedSquare(
    val square: Square,
    val isPremove: Boolean = false,
    val canDeselectByClickingItAgain: Boolean = false,
)
