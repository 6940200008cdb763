package com.dorvolio.chesscoach;

import android.content.Context;

public final class AndroidUserIdProvider_Factory implements w9.c_2<AndroidUserIdProvider> {
    private final ma.a_2<Context> contextProvider;

    public AndroidUserIdProvider_Factory(ma.a_2<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static AndroidUserIdProvider_Factory create(ma.a_2<Context> contextProvider) {
        return new AndroidUserIdProvider_Factory(contextProvider);
    }

    public static AndroidUserIdProvider newInstance(Context context) {
        return new AndroidUserIdProvider(context);
    }

    @Override
    public AndroidUserIdProvider get() {
        // Every get() fetches a fresh Context from contextProvider and builds a new
        // AndroidUserIdProvider; this factory keeps no instance between calls.
        return newInstance(this.contextProvider.get());
    }
}
