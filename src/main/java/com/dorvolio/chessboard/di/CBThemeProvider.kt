package com.dorvolio.chessboard.di

import android.content.Context
import com.dorvolio.chessboard.v2.ChessBoardTheme
import javax.inject.Provider

/**
 * Returns a provider that yields this provider's value, or the result of [fallbackBuilder] when that value is null.
 */
fun <T> Provider<T>.withDefault(
        fallbackBuilder: () -> T,
): Provider<T> = object : Provider<T> {
    override fun get(): T {
        return this@withDefault.get() ?: fallbackBuilder()
    }
}

/**
 * Uses the theme set on ChessBoardThemeProvider when present; otherwise builds the default from
 * context anew on each call.
 */
fun getChessboardTheme(context: Context): ChessBoardTheme {
    return ChessBoardThemeProvider
            .withDefault { ChessBoardTheme.getDefaultTheme(context) }
            .get()
}
