/*
 * Builds RemoteConfigFetcherImpl for Dagger from four providers. The constructor and create()
 * store them without resolving anything. Each get() resolves the context, analytics, remote config
 * manager and clock, in that order, then hands them to newInstance(), which calls the constructor.
 * Callers that already hold the four values can use the static newInstance() and skip the
 * providers.
 */
package com.dorvolio.chesscoach.remoteConfig;

import android.content.Context;

import com.dorvolio.chesscoach.Analytics;
import com.dorvolio.chesscoach.Clock;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemoteConfigFetcherImpl_Factory implements Factory<RemoteConfigFetcherImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<RemoteConfigManager> remoteConfigManagerProvider;

  private final Provider<Clock> clockProvider;

  public RemoteConfigFetcherImpl_Factory(Provider<Context> contextProvider,
      Provider<Analytics> analyticsProvider, Provider<RemoteConfigManager> remoteConfigManagerProvider,
      Provider<Clock> clockProvider) {
    this.contextProvider = contextProvider;
    this.analyticsProvider = analyticsProvider;
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public RemoteConfigFetcherImpl get() {
    // Gives a new fetcher per call; the argument order must match the RemoteConfigFetcherImpl
    // constructor, since newInstance() passes the values straight through by position.
    return newInstance(contextProvider.get(), analyticsProvider.get(), remoteConfigManagerProvider.get(), clockProvider.get());
  }

  public static RemoteConfigFetcherImpl_Factory create(Provider<Context> contextProvider,
      Provider<Analytics> analyticsProvider, Provider<RemoteConfigManager> remoteConfigManagerProvider,
      Provider<Clock> clockProvider) {
    return new RemoteConfigFetcherImpl_Factory(contextProvider, analyticsProvider, remoteConfigManagerProvider, clockProvider);
  }

  public static RemoteConfigFetcherImpl newInstance(Context context, Analytics analytics,
      RemoteConfigManager remoteConfigManager, Clock clock) {
    return new RemoteConfigFetcherImpl(context, analytics, remoteConfigManager, clock);
  }
}
