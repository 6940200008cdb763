/*
 * Maps a highlight kind to a colour int, or to null when there is none.
 */
package com.dorvolio.chessboard.v2

interface HighlightsPalette {
    fun getColor(type: HighlightType): Int?
}
