package com.dorvolio.chesscoach;

import java.util.Objects;

import k8.a_2;

import r9.b0_2;

/**
 * Has no dependencies, so create() hands out one shared instance. Each get() still calls the
 * module method again.
 */
public final class BindingsModule_Companion_ProvideOkHttpClientFactory implements a_2<b0_2> {
  @Override
  public b0_2 get() {
    return provideOkHttpClient();
  }

  public static BindingsModule_Companion_ProvideOkHttpClientFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static b0_2 provideOkHttpClient() {
    b0_2 client = BindingsModule.Companion_2.provideOkHttpClient();
    // A null client throws NullPointerException here instead of being returned.
    Objects.requireNonNull(client, "Cannot return null from a non-@Nullable @Provides method");
    return client;
  }

  public static final class InstanceHolder {
    private static final BindingsModule_Companion_ProvideOkHttpClientFactory INSTANCE = new BindingsModule_Companion_ProvideOkHttpClientFactory();

    private InstanceHolder() {
    }
  }
}
