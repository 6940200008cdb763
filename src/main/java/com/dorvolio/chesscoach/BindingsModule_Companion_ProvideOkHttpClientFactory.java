/*
 * Supplies an OkHttpClient from BindingsModule.Companion through one shared factory instance,
 * since the factory needs no inputs.
 */
package com.dorvolio.chesscoach;

import dagger.internal.Factory;

import java.util.Objects;

import okhttp3.OkHttpClient;

public final class BindingsModule_Companion_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  @Override
  public OkHttpClient get() {
    return provideOkHttpClient();
  }

  public static BindingsModule_Companion_ProvideOkHttpClientFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Calls the module method each time, so whether clients are reused depends on that method. A
   * null result throws NullPointerException with the message below.
   */
  public static OkHttpClient provideOkHttpClient() {
    OkHttpClient client = BindingsModule.Companion.provideOkHttpClient();
    Objects.requireNonNull(client, "Cannot return null from a non-@Nullable @Provides method");
    return client;
  }

  public static final class InstanceHolder {
    private static final BindingsModule_Companion_ProvideOkHttpClientFactory INSTANCE = new BindingsModule_Companion_ProvideOkHttpClientFactory();

    private InstanceHolder() {
    }
  }
}
