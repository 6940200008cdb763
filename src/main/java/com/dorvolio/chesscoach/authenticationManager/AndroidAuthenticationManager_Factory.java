/*
 * Dagger factory for AndroidAuthenticationManager: it holds three raw providers and, on each
 * get(), pulls one value from each and builds a fresh manager through newInstance. create() only
 * wraps the three providers in a factory, while newInstance() lets the same constructor be called
 * with dependencies that are already resolved.
 */
package com.dorvolio.chesscoach.authenticationManager;

import com.dorvolio.chesscoach.Analytics;
import com.dorvolio.chesscoach.cloudFunctions.ApiRequestManager;
import com.dorvolio.chesscoach.database.PreferencesStore;

public final class AndroidAuthenticationManager_Factory implements dagger.internal.Factory<AndroidAuthenticationManager> {
    private final javax.inject.Provider analyticsProvider;
    private final javax.inject.Provider preferencesStoreProvider;
    private final javax.inject.Provider apiRequestManagerProvider;

    public AndroidAuthenticationManager_Factory(javax.inject.Provider analyticsProvider, javax.inject.Provider preferencesStoreProvider, javax.inject.Provider apiRequestManagerProvider) {
        this.analyticsProvider = analyticsProvider;
        this.preferencesStoreProvider = preferencesStoreProvider;
        this.apiRequestManagerProvider = apiRequestManagerProvider;
    }

    public static AndroidAuthenticationManager_Factory create(javax.inject.Provider analytics, javax.inject.Provider preferencesStore, javax.inject.Provider apiRequestManager) {
        return new AndroidAuthenticationManager_Factory(analytics, preferencesStore, apiRequestManager);
    }

    public static AndroidAuthenticationManager newInstance(Analytics analytics, PreferencesStore preferencesStore, ApiRequestManager apiRequestManager) {
        return new AndroidAuthenticationManager(analytics, preferencesStore, apiRequestManager);
    }

    @Override
    public final AndroidAuthenticationManager get() {
        // Arguments are evaluated left to right, so the analytics provider is queried first and
        // the API request manager last; a provider returning an object of the wrong class fails
        // with ClassCastException at its cast.
        return newInstance((Analytics) this.analyticsProvider.get(), (PreferencesStore) this.preferencesStoreProvider.get(), (ApiRequestManager) this.apiRequestManagerProvider.get());
    }
}
