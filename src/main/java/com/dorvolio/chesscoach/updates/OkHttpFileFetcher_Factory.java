/*
 * Dagger factory that builds a new OkHttpFileFetcher around an OkHttpClient on every get call,
 * with newInstance doing the construction from a client the caller already has.
 */
package com.dorvolio.chesscoach.updates;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class OkHttpFileFetcher_Factory implements Factory<OkHttpFileFetcher> {
    private final Provider<OkHttpClient> okHttpClientProvider;

    public OkHttpFileFetcher_Factory(Provider<OkHttpClient> okHttpClientProvider) {
        this.okHttpClientProvider = okHttpClientProvider;
    }

    public static OkHttpFileFetcher_Factory create(Provider<OkHttpClient> okHttpClientProvider) {
        return new OkHttpFileFetcher_Factory(okHttpClientProvider);
    }

    public static OkHttpFileFetcher newInstance(OkHttpClient okHttpClient) {
        return new OkHttpFileFetcher(okHttpClient);
    }

    @Override
    public OkHttpFileFetcher get() {
        // The client is whatever the OkHttpClient binding yields, so fetchers share one client
        // only if that binding is scoped.
        return newInstance(okHttpClientProvider.get());
    }
}
