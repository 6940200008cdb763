package com.dorvolio.chesscoach;

import dagger.Lazy;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The call factory of BindingsModule.Companion's two Retrofit builders: hands each request to the
 * client in the stored source.
 */
public final class BindingFactory implements Call.Factory {
    // Selects which companion method handles the request.
    public final int type;
    public final Lazy<OkHttpClient> source;

    public BindingFactory(Lazy<OkHttpClient> source, int type) {
        this.type = type;
        this.source = source;
    }

    @Override
    public final Call newCall(Request request) {
        // Both delegates open the call on the lazily built client.
        switch (this.type) {
            case 0:
                return this.source.get().newCall(request);
            default:
                // Every type other than 0 is the secondary (string-body) delegate.
                return this.source.get().newCall(request);
        }

    }
}
