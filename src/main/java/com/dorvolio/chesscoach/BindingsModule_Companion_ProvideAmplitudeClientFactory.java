/*
 * Provides an AmplitudeClient by passing a Context from the provider to the module's companion
 * method and refusing a null result.
 */
package com.dorvolio.chesscoach;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.amplitude.api.AmplitudeClient;

import javax.inject.Provider;

public final class BindingsModule_Companion_ProvideAmplitudeClientFactory implements Factory<AmplitudeClient> {
  private final Provider contextProvider;

  public BindingsModule_Companion_ProvideAmplitudeClientFactory(Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static BindingsModule_Companion_ProvideAmplitudeClientFactory create(Provider contextProvider) {
    return new BindingsModule_Companion_ProvideAmplitudeClientFactory(contextProvider);
  }

  /**
   * The module's result is passed to Preconditions.checkNotNullFromProvides before the caller
   * sees it.
   */
  public static AmplitudeClient provideAmplitudeClient(Context context) {
    AmplitudeClient client = BindingsModule.Companion.provideAmplitudeClient(context);
    // A null client throws NullPointerException here instead of reaching the code that asked for
    // it.
    Preconditions.checkNotNullFromProvides(client);
    return client;
  }

  @Override
  public AmplitudeClient get() {
    // Each get() calls the module method again with a freshly fetched Context; this class caches
    // no client.
    return provideAmplitudeClient((Context) contextProvider.get());
  }
}
