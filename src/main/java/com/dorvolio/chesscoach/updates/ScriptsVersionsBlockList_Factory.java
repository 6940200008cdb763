/*
 * Dagger factory that builds a ScriptsVersionsBlockList from a KeyValueStoreFactory, asking the
 * provider for the store factory on each get call and passing it to newInstance.
 */
package com.dorvolio.chesscoach.updates;

import com.dorvolio.chesscoach.KeyValueStoreFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScriptsVersionsBlockList_Factory implements Factory<ScriptsVersionsBlockList> {
    private final Provider<KeyValueStoreFactory> keyValueStoreFactoryProvider;

    public ScriptsVersionsBlockList_Factory(Provider<KeyValueStoreFactory> keyValueStoreFactoryProvider) {
        this.keyValueStoreFactoryProvider = keyValueStoreFactoryProvider;
    }

    public static ScriptsVersionsBlockList_Factory create(Provider<KeyValueStoreFactory> keyValueStoreFactoryProvider) {
        return new ScriptsVersionsBlockList_Factory(keyValueStoreFactoryProvider);
    }

    public static ScriptsVersionsBlockList newInstance(KeyValueStoreFactory keyValueStoreFactory) {
        return new ScriptsVersionsBlockList(keyValueStoreFactory);
    }

    @Override
    public ScriptsVersionsBlockList get() {
        // Each call constructs a separate block list, so the repository and UpdateManager
        // factories, which both take a block list provider, share one instance only if that
        // binding is scoped.
        return newInstance(keyValueStoreFactoryProvider.get());
    }
}
