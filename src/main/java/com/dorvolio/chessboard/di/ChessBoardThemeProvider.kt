/*
 * Holds one settable theme for the process; get returns null until theme is set.
 */
package com.dorvolio.chessboard.di

import com.dorvolio.chessboard.v2.ChessBoardTheme
import javax.inject.Provider

object ChessBoardThemeProvider : Provider<ChessBoardTheme> {
    var theme: ChessBoardTheme? = null
    override fun get(): ChessBoardTheme? = theme
}
