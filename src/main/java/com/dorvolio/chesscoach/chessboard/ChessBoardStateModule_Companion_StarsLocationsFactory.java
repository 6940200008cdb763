/*
 * Supplies a set of star squares: each get() call pulls a ChessBoardStateHolder from its provider
 * and hands it to the companion's starsLocations method. The static starsLocations lets a caller
 * that already holds a ChessBoardStateHolder skip the provider, and it applies the same non-null
 * check.
 */
package com.dorvolio.chesscoach.chessboard;

import com.dorvolio.chessboard.Square;

import java.util.Set;

import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class ChessBoardStateModule_Companion_StarsLocationsFactory implements Factory<Set<Square>> {
    private final Provider<ChessBoardStateHolder> holderProvider;

    public ChessBoardStateModule_Companion_StarsLocationsFactory(Provider<ChessBoardStateHolder> holderProvider) {
        this.holderProvider = holderProvider;
    }

    public static ChessBoardStateModule_Companion_StarsLocationsFactory create(Provider<ChessBoardStateHolder> holderProvider) {
        return new ChessBoardStateModule_Companion_StarsLocationsFactory(holderProvider);
    }

    public static Set<Square> starsLocations(ChessBoardStateHolder holder) {
        Set<Square> set = ChessBoardStateModule.Companion.starsLocations(holder);
        // If the companion returns null, a NullPointerException is thrown here, so no null set
        // ever reaches a consumer.
        Preconditions.checkNotNull(set);
        return set;
    }

    @Override
    public Set<Square> get() {
        // A fresh holder is requested on every call, so the result follows whatever that provider
        // returns at the time.
        return starsLocations(holderProvider.get());
    }
}
