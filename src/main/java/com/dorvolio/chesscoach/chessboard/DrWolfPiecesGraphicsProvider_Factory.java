/*
 * Builds DrWolfPiecesGraphicsProvider objects from two inputs: Android Resources, which are
 * resolved on each get(), and the star-locations provider. The star-locations provider is passed
 * along unresolved. newInstance lets a caller construct one directly with resources it already
 * holds.
 */
package com.dorvolio.chesscoach.chessboard;

import android.content.res.Resources;

import com.dorvolio.chessboard.Square;

import java.util.Set;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class DrWolfPiecesGraphicsProvider_Factory implements Factory<DrWolfPiecesGraphicsProvider> {
    private final Provider<Resources> resourcesProvider;
    /**
     * This field is kept as a Provider, not a resolved Set, because the constructor takes the
     * provider itself.
     */
    private final Provider<Set<Square>> starLocationsProvider;

    public DrWolfPiecesGraphicsProvider_Factory(Provider<Resources> resourcesProvider, Provider<Set<Square>> starLocationsProvider) {
        this.resourcesProvider = resourcesProvider;
        this.starLocationsProvider = starLocationsProvider;
    }

    public static DrWolfPiecesGraphicsProvider_Factory create(Provider<Resources> resourcesProvider, Provider<Set<Square>> starLocationsProvider) {
        return new DrWolfPiecesGraphicsProvider_Factory(resourcesProvider, starLocationsProvider);
    }

    public static DrWolfPiecesGraphicsProvider newInstance(Resources resources, Provider<Set<Square>> starLocationsProvider) {
        return new DrWolfPiecesGraphicsProvider(resources, starLocationsProvider);
    }

    @Override
    public DrWolfPiecesGraphicsProvider get() {
        // Resources are fetched now, but the star set is not. The new object receives the provider
        // and fetches the set whenever it calls get(), so later changes to the board state can
        // show through.
        return newInstance(resourcesProvider.get(), starLocationsProvider);
    }
}
