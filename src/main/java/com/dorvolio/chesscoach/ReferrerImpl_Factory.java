/*
 * Creates ReferrerImpl objects from an Android Context and an Analytics instance.
 */
package com.dorvolio.chesscoach;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ReferrerImpl_Factory implements Factory<ReferrerImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<Analytics> analyticsProvider;

  public ReferrerImpl_Factory(Provider<Context> contextProvider,
      Provider<Analytics> analyticsProvider) {
    this.contextProvider = contextProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static ReferrerImpl_Factory create(Provider<Context> contextProvider,
      Provider<Analytics> analyticsProvider) {
    return new ReferrerImpl_Factory(contextProvider, analyticsProvider);
  }

  /**
   * Direct construction for callers already holding both values; argument order is context then
   * analytics.
   */
  public static ReferrerImpl newInstance(Context context, Analytics analytics) {
    return new ReferrerImpl(context, analytics);
  }

  @Override
  public ReferrerImpl get() {
    // Context is fetched before Analytics, and a new ReferrerImpl is returned on each call.
    return newInstance(contextProvider.get(), analyticsProvider.get());
  }
}
