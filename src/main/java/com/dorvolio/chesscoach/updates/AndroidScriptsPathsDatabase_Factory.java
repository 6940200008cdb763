/*
 * Dagger factory that builds a new AndroidScriptsPathsDatabase from an Android Context each time
 * get is called; get asks the provider for a Context and newInstance passes it straight to the
 * constructor.
 */
package com.dorvolio.chesscoach.updates;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AndroidScriptsPathsDatabase_Factory implements Factory<AndroidScriptsPathsDatabase> {
    private final Provider<Context> contextProvider;

    public AndroidScriptsPathsDatabase_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static AndroidScriptsPathsDatabase_Factory create(Provider<Context> contextProvider) {
        return new AndroidScriptsPathsDatabase_Factory(contextProvider);
    }

    public static AndroidScriptsPathsDatabase newInstance(Context context) {
        return new AndroidScriptsPathsDatabase(context);
    }

    @Override
    public AndroidScriptsPathsDatabase get() {
        // A new database object results from every call; only the Context may be shared.
        return newInstance(contextProvider.get());
    }
}
