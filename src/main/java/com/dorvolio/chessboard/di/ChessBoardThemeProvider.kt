package com.dorvolio.chessboard.di

import com.dorvolio.chessboard.v2.ChessBoardTheme
import providers.LegalMovesProvider

object ChessBoardThemeProvider : LegalMovesProvider<ChessBoardTheme> {
    /**
     * Global and mutable; leaving it null makes getChessboardTheme fall back to the default.
     */
    var theme: ChessBoardTheme? = null
    override fun get(): ChessBoardTheme? = theme
}
