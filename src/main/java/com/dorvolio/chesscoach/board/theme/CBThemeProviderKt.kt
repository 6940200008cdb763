package com.dorvolio.chesscoach.board.theme

import android.content.Context
import javax.inject.Provider

/**
 * Uses the theme set on ChessBoardThemeProvider, or builds the default from context when none is
 * set.
 */
fun getChessboardTheme(context: Context): ChessBoardTheme =
    ChessBoardThemeProvider.withDefault { ChessBoardTheme.getDefaultTheme(context) }.get()

/**
 * Wraps this provider so that [fallbackBuilder] supplies the value whenever the provider returns null.
 */
fun <T> Provider<T>.withDefault(fallbackBuilder: () -> T): Provider<T> =
    Provider { this.get() ?: fallbackBuilder() }
