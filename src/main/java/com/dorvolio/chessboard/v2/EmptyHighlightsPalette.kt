package com.dorvolio.chessboard.v2

/**
 * Returns null for every type; internal to this module.
 */
internal object EmptyHighlightsPalette : HighlightsPalette {
    override fun getColor(type: HighlightType): Int? {
        return null
    }
}
