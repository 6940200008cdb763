/*
 * Dagger factory for UpdateManager, holding providers for the scripts repository, the manifest
 * service, the versions block list and the file fetcher. Each get call resolves all four providers
 * and passes their values, in that order, to newInstance, which calls the UpdateManager
 * constructor. The static create method only wraps the providers, so nothing is resolved until get
 * runs. The factory stores no instances, so any sharing of dependencies with the other factories
 * comes from the bindings' scopes.
 */
package com.dorvolio.chesscoach.updates;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateManager_Factory implements Factory<UpdateManager> {
    /**
     * Declared with the general CoachEngineScriptsRepository type, so which implementation arrives
     * is decided by the binding, not here.
     */
    private final Provider<CoachEngineScriptsRepository> scriptsRepoProvider;
    private final Provider<CoachEngineManifestService> manifestServiceProvider;
    private final Provider<ScriptsVersionsBlockList> blockListProvider;
    /**
     * Declared with the general FileFetcher type; the concrete fetcher is chosen by the binding.
     */
    private final Provider<FileFetcher> fileFetcherProvider;

    public UpdateManager_Factory(Provider<CoachEngineScriptsRepository> scriptsRepoProvider,
                                 Provider<CoachEngineManifestService> manifestServiceProvider,
                                 Provider<ScriptsVersionsBlockList> blockListProvider,
                                 Provider<FileFetcher> fileFetcherProvider) {
        this.scriptsRepoProvider = scriptsRepoProvider;
        this.manifestServiceProvider = manifestServiceProvider;
        this.blockListProvider = blockListProvider;
        this.fileFetcherProvider = fileFetcherProvider;
    }

    public static UpdateManager_Factory create(Provider<CoachEngineScriptsRepository> scriptsRepoProvider,
                                               Provider<CoachEngineManifestService> manifestServiceProvider,
                                               Provider<ScriptsVersionsBlockList> blockListProvider,
                                               Provider<FileFetcher> fileFetcherProvider) {
        return new UpdateManager_Factory(scriptsRepoProvider, manifestServiceProvider, blockListProvider, fileFetcherProvider);
    }

    public static UpdateManager newInstance(CoachEngineScriptsRepository scriptsRepo,
                                            CoachEngineManifestService manifestService,
                                            ScriptsVersionsBlockList blockList,
                                            FileFetcher fileFetcher) {
        return new UpdateManager(scriptsRepo, manifestService, blockList, fileFetcher);
    }

    @Override
    public UpdateManager get() {
        // Every provider is invoked on each call, so a failure in any one of them aborts
        // construction of the manager.
        return newInstance(scriptsRepoProvider.get(), manifestServiceProvider.get(), blockListProvider.get(), fileFetcherProvider.get());
    }
}
