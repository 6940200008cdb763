/*
 * Closed set of highlight kinds, each one a singleton, used as keys for palette lookups.
 */
package com.dorvolio.chessboard.v2

sealed class HighlightType {
    object LastMoveHighlight : HighlightType()
    object SelectedSquareHighlight : HighlightType()
    object PremoveHighlight : HighlightType()
    object HintHighlight : HighlightType()
}
