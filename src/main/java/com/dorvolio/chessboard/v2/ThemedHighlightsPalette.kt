/*
 * Maps each highlight type to a theme color, with the selected-square and last-move highlights
 * sharing the move highlight color.
 */
package com.dorvolio.chessboard.v2

class ThemedHighlightsPalette(
    private val theme: ChessBoardTheme,
) : HighlightsPalette {

    override fun getColor(type: HighlightType): Int? = when (type) {
        HighlightType.LastMoveHighlight -> theme.moveHighlightColor
        HighlightType.SelectedSquareHighlight -> theme.moveHighlightColor
        HighlightType.PremoveHighlight -> theme.premoveHighlightColor
        HighlightType.HintHighlight -> theme.hintHighlightColor
    }
}
