/*
 * Turns a DrWolfPiecesGraphicsProvider into the general CBPiecesGraphicsProvider type. Each get()
 * resolves the concrete object from implProvider and passes it through the companion's
 * provideCBPiecesGraphicsProvider. A null result from the companion is rejected.
 */
package com.dorvolio.chesscoach.chessboard;

import com.dorvolio.chessboard.vm.CBPiecesGraphicsProvider;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChessboardModule_Companion_ProvideCBPiecesGraphicsProviderFactory implements Factory<CBPiecesGraphicsProvider> {
    /**
     * The concrete graphics provider is resolved lazily; construction is deferred until get() is
     * called.
     */
    private final Provider<DrWolfPiecesGraphicsProvider> implProvider;

    public ChessboardModule_Companion_ProvideCBPiecesGraphicsProviderFactory(Provider<DrWolfPiecesGraphicsProvider> implProvider) {
        this.implProvider = implProvider;
    }

    public static ChessboardModule_Companion_ProvideCBPiecesGraphicsProviderFactory create(Provider<DrWolfPiecesGraphicsProvider> implProvider) {
        return new ChessboardModule_Companion_ProvideCBPiecesGraphicsProviderFactory(implProvider);
    }

    public static CBPiecesGraphicsProvider provideCBPiecesGraphicsProvider(DrWolfPiecesGraphicsProvider impl) {
        CBPiecesGraphicsProvider graphicsProvider = ChessboardModule.Companion.provideCBPiecesGraphicsProvider(impl);
        // A null return throws a NullPointerException here instead of reaching consumers.
        Preconditions.checkNotNull(graphicsProvider);
        return graphicsProvider;
    }

    @Override
    public CBPiecesGraphicsProvider get() {
        return provideCBPiecesGraphicsProvider(implProvider.get());
    }
}
