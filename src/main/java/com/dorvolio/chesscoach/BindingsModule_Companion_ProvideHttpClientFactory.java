/*
 * Provides an OkHttpClient from the module's companion method with no inputs; create always hands
 * out one shared factory object.
 */
package com.dorvolio.chesscoach;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class BindingsModule_Companion_ProvideHttpClientFactory implements Factory<OkHttpClient> {
  public static BindingsModule_Companion_ProvideHttpClientFactory create() {
    return InstanceHolder.instance();
  }

  public static OkHttpClient provideHttpClient() {
    OkHttpClient httpClient = BindingsModule.Companion.provideHttpClient();
    Preconditions.checkNotNullFromProvides(httpClient);
    return httpClient;
  }

  @Override
  public OkHttpClient get() {
    // The client is not stored, so each get() yields whatever the module method returns on that
    // call.
    return provideHttpClient();
  }

  /**
   * instance() is the only way to reach the single factory, and class initialization builds it
   * once, even when callers arrive concurrently.
   */
  public static final class InstanceHolder {
    private static final BindingsModule_Companion_ProvideHttpClientFactory INSTANCE = new BindingsModule_Companion_ProvideHttpClientFactory();

    private InstanceHolder() {
    }

    public static BindingsModule_Companion_ProvideHttpClientFactory instance() {
      return INSTANCE;
    }
  }
}
