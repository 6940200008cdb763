package com.dorvolio.chessboard.di

import android.content.Context
import com.dorvolio.chessboard.v2.ChessBoardTheme
import providers.LegalMovesProvider

/**
 * Returns a provider that yields this provider's value, or the result of [fallbackBuilder] when that value is null.
 */
fun <T> LegalMovesProvider<T>.withDefault(
        fallbackBuilder: () -> T,
): LegalMovesProvider<T> = object : LegalMovesProvider<T> {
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
