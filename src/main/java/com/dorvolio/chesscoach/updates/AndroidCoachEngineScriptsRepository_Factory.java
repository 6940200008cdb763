/*
 * Dagger factory that supplies AndroidCoachEngineScriptsRepository objects by holding four
 * providers and, on each get call, pulling one value from every provider and handing them to the
 * repository constructor. The static create method only wraps the providers, while newInstance
 * builds a repository from values the caller already holds, so get is newInstance applied to the
 * providers' current values. The factory caches nothing, so whether repeated get calls share the
 * same dependencies depends on how each provider is scoped.
 */
package com.dorvolio.chesscoach.updates;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AndroidCoachEngineScriptsRepository_Factory implements Factory<AndroidCoachEngineScriptsRepository> {
    /**
     * Typed to ResourceHandle.AndroidRawResource, so only a binding for that exact parameterised
     * CoachEngineResource can satisfy it.
     */
    private final Provider<CoachEngineResource<ResourceHandle.AndroidRawResource>> embeddedCoachEngineProvider;
    private final Provider<ScriptsPathsDatabase> scriptsPathsDatabaseProvider;
    private final Provider<ScriptsVersionsBlockList> blockListProvider;
    private final Provider<ResourceFileSystem> resourceFileSystemProvider;

    /**
     * Only stores the providers; none of them is invoked until get runs.
     */
    public AndroidCoachEngineScriptsRepository_Factory(Provider<CoachEngineResource<ResourceHandle.AndroidRawResource>> embeddedCoachEngineProvider,
                                                       Provider<ScriptsPathsDatabase> scriptsPathsDatabaseProvider,
                                                       Provider<ScriptsVersionsBlockList> blockListProvider,
                                                       Provider<ResourceFileSystem> resourceFileSystemProvider) {
        this.embeddedCoachEngineProvider = embeddedCoachEngineProvider;
        this.scriptsPathsDatabaseProvider = scriptsPathsDatabaseProvider;
        this.blockListProvider = blockListProvider;
        this.resourceFileSystemProvider = resourceFileSystemProvider;
    }

    /**
     * Static entry point that wraps the providers, so no dependency is resolved at factory
     * creation time.
     */
    public static AndroidCoachEngineScriptsRepository_Factory create(Provider<CoachEngineResource<ResourceHandle.AndroidRawResource>> embeddedCoachEngineProvider,
                                                                     Provider<ScriptsPathsDatabase> scriptsPathsDatabaseProvider,
                                                                     Provider<ScriptsVersionsBlockList> blockListProvider,
                                                                     Provider<ResourceFileSystem> resourceFileSystemProvider) {
        return new AndroidCoachEngineScriptsRepository_Factory(embeddedCoachEngineProvider, scriptsPathsDatabaseProvider, blockListProvider, resourceFileSystemProvider);
    }

    /**
     * Lets a caller build a repository directly from resolved values, bypassing the providers
     * entirely.
     */
    public static AndroidCoachEngineScriptsRepository newInstance(CoachEngineResource<ResourceHandle.AndroidRawResource> embeddedCoachEngine,
                                                                  ScriptsPathsDatabase scriptsPathsDatabase,
                                                                  ScriptsVersionsBlockList blockList,
                                                                  ResourceFileSystem resourceFileSystem) {
        return new AndroidCoachEngineScriptsRepository(embeddedCoachEngine, scriptsPathsDatabase, blockList, resourceFileSystem);
    }

    @Override
    public AndroidCoachEngineScriptsRepository get() {
        // Each provider is called once per get, left to right, so a provider that throws stops the
        // call before any repository is constructed.
        return newInstance(embeddedCoachEngineProvider.get(), scriptsPathsDatabaseProvider.get(), blockListProvider.get(), resourceFileSystemProvider.get());
    }
}
