/*
 * Contract for loading the board theme, with a default that differs for new players.
 */
package com.dorvolio.chesscoach

internal interface ChessBoardThemeStore {
    fun loadTheme(isNewPlayer: Boolean): ChessBoardTheme
}
