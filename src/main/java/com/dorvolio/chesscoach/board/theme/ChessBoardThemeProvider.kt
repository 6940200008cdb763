/*
 * Holds a settable global theme that starts as null.
 */
package com.dorvolio.chesscoach.board.theme

import javax.inject.Provider

object ChessBoardThemeProvider : Provider<ChessBoardTheme> {
    var theme: ChessBoardTheme? = null

    /**
     * Returns null until theme is assigned.
     */
    override fun get(): ChessBoardTheme? = theme
}
