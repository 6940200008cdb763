/*
 * Builds AndroidUserIdProvider objects for Dagger, keeping a javax.inject Provider of the Android
 * Context from construction and asking it for a Context only when get() runs.
 */
package com.dorvolio.chesscoach;

import android.content.Context;

import com.dorvolio.chesscoach.userTracking.AndroidUserIdProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AndroidUserIdProvider_Factory implements Factory<AndroidUserIdProvider> {
    private final Provider<Context> contextProvider;

    public AndroidUserIdProvider_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static AndroidUserIdProvider_Factory create(Provider<Context> contextProvider) {
        return new AndroidUserIdProvider_Factory(contextProvider);
    }

    public static AndroidUserIdProvider newInstance(Context context) {
        return new AndroidUserIdProvider(context);
    }

    @Override
    public AndroidUserIdProvider get() {
        // Each call asks contextProvider for a fresh Context and passes it to newInstance, so
        // every get() returns a newly constructed AndroidUserIdProvider and nothing is cached
        // here.
        return newInstance(this.contextProvider.get());
    }
}
