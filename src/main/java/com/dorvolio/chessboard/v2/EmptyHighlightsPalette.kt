package com.dorvolio.chessboard.v2

/**
 * Returns null for every type; private, so usable only within this file.
 */
private object EmptyHighlightsPalette : HighlightsPalette {
    override fun getColor(type: HighlightType): Int? {
        return null
    }
}
