/*
 * Produces the board theme from a ChessBoardStateHolder: get pulls a holder from holderProvider
 * and passes it to the static chessBoardTheme, which delegates to ChessBoardStateModule.Companion
 * and rejects a null result.
 */
package com.dorvolio.chesscoach.chessboard;

import com.dorvolio.chesscoach.ChessBoardTheme;

import j.a.a;

import java.util.Objects;

public final class ChessBoardStateModule_Companion_ChessBoardThemeFactory implements a<ChessBoardTheme> {
    private final a<ChessBoardStateHolder> holderProvider;

    public ChessBoardStateModule_Companion_ChessBoardThemeFactory(a<ChessBoardStateHolder> holderProvider) {
        this.holderProvider = holderProvider;
    }

    public static ChessBoardTheme chessBoardTheme(ChessBoardStateHolder chessBoardStateHolder) {
        ChessBoardTheme chessBoardTheme = ChessBoardStateModule.Companion.chessBoardTheme(chessBoardStateHolder);
        // A null theme fails here with a NullPointerException carrying this message, so callers of
        // chessBoardTheme or get never receive null.
        Objects.requireNonNull(chessBoardTheme, "Cannot return null from a non-@Nullable @Provides method");
        return chessBoardTheme;
    }

    public static ChessBoardStateModule_Companion_ChessBoardThemeFactory create(a<ChessBoardStateHolder> holderProvider) {
        return new ChessBoardStateModule_Companion_ChessBoardThemeFactory(holderProvider);
    }

    @Override // j.a.a
    public ChessBoardTheme get() {
        // A holder is fetched on every call, and no theme is cached in this class.
        return chessBoardTheme(this.holderProvider.get());
    }
}
