/*
 * Highlights premove squares by handing all CBPainter behavior to a CBSquareHighlightPainter,
 * built from the squares provider and a function that picks a color from the theme. The secondary
 * constructor uses the theme's premoveHighlightColor as that color.
 */
package com.dorvolio.chessboard.view.painters.canvaslayers

import com.dorvolio.chessboard.Square
import com.dorvolio.chessboard.v2.ChessBoardTheme
import com.dorvolio.chessboard.view.painters.CBPainter
import javax.inject.Provider

class CBViewPremovesPainter(
    squares: Provider<List<Square>?>,
    highlightColor: (ChessBoardTheme) -> Int,
) : CBPainter by CBSquareHighlightPainter(squares, highlightColor) {
    constructor(
        @PremoveSquares
        squares: Provider<List<Square>?>
    ) : this(squares, { it.premoveHighlightColor })

    @Retention(AnnotationRetention.RUNTIME)
    @Target(AnnotationTarget.FUNCTION, AnnotationTarget.VALUE_PARAMETER)
    annotation class PremoveSquares
}
