/*
 * Builds AndroidCoachEngineScript from a Context and an Analytics instance, both read from
 * providers inside get(). create only stores the providers, so neither dependency is fetched until
 * an instance is requested.
 */
package com.dorvolio.chesscoach;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AndroidCoachEngineScript_Factory implements Factory {
  private final Provider contextProvider;

  private final Provider analyticsProvider;

  public AndroidCoachEngineScript_Factory(Provider contextProvider,
      Provider analyticsProvider) {
    this.contextProvider = contextProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static AndroidCoachEngineScript_Factory create(Provider contextProvider,
      Provider analyticsProvider) {
    return new AndroidCoachEngineScript_Factory(contextProvider, analyticsProvider);
  }

  public static AndroidCoachEngineScript newInstance(Context context, Analytics analytics) {
    return new AndroidCoachEngineScript(context, analytics);
  }

  @Override
  public AndroidCoachEngineScript get() {
    // The context is fetched before analytics, in constructor argument order; a provider returning
    // the wrong type fails at its cast.
    return newInstance((Context) contextProvider.get(), (Analytics) analyticsProvider.get());
  }
}
