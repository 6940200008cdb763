package com.dorvolio.chesscoach.updates;

import k8.Provider;

import r9.OkHttpClient;

/**
 * Each get() makes a new fetcher around the OkHttpClient from the provider. Whether fetchers share
 * one client depends on that provider.
 */
public final class OkHttpFileFetcher_Factory implements k8.Provider {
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
        return newInstance(okHttpClientProvider.get());
    }
}
