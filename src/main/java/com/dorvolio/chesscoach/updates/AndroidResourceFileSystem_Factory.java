/*
 * Dagger factory that builds a new AndroidResourceFileSystem from an Android Context each time get
 * is called; get asks the provider for a Context and newInstance passes it straight to the
 * constructor.
 */
package com.dorvolio.chesscoach.updates;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AndroidResourceFileSystem_Factory implements Factory<AndroidResourceFileSystem> {
    private final Provider<Context> contextProvider;

    public AndroidResourceFileSystem_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static AndroidResourceFileSystem_Factory create(Provider<Context> contextProvider) {
        return new AndroidResourceFileSystem_Factory(contextProvider);
    }

    public static AndroidResourceFileSystem newInstance(Context context) {
        return new AndroidResourceFileSystem(context);
    }

    @Override
    public AndroidResourceFileSystem get() {
        // A new file system object results from every call; only the Context may be shared.
        return newInstance(contextProvider.get());
    }
}
