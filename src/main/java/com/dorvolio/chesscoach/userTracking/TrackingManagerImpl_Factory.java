/*
 * Builds TrackingManagerImpl for Dagger from six providers covering context, analytics, purchases,
 * authentication, remote config and Iterable user properties. The constructor and create() only
 * store the providers. Each get() resolves all six in field order and passes them to
 * newInstance(), which calls the TrackingManagerImpl constructor, so a new tracker comes back each
 * time. The dependencies are declared by types such as PurchasesManager and RemoteConfigManager
 * rather than concrete classes, so the objects supplied come from whatever the graph binds to
 * those types.
 */
package com.dorvolio.chesscoach.userTracking;

import android.content.Context;

import com.dorvolio.chesscoach.Analytics;
import com.dorvolio.chesscoach.authenticationManager.AuthenticationManager;
import com.dorvolio.chesscoach.iterable.IterableUserProperties;
import com.dorvolio.chesscoach.purchases.PurchasesManager;
import com.dorvolio.chesscoach.remoteConfig.RemoteConfigManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TrackingManagerImpl_Factory implements Factory<TrackingManagerImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<PurchasesManager> purchasesManagerProvider;

  private final Provider<AuthenticationManager> authenticationManagerProvider;

  private final Provider<RemoteConfigManager> remoteConfigManagerProvider;

  private final Provider<IterableUserProperties> iterableUserPropertiesProvider;

  public TrackingManagerImpl_Factory(Provider<Context> contextProvider,
      Provider<Analytics> analyticsProvider, Provider<PurchasesManager> purchasesManagerProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<RemoteConfigManager> remoteConfigManagerProvider,
      Provider<IterableUserProperties> iterableUserPropertiesProvider) {
    this.contextProvider = contextProvider;
    this.analyticsProvider = analyticsProvider;
    this.purchasesManagerProvider = purchasesManagerProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
    this.iterableUserPropertiesProvider = iterableUserPropertiesProvider;
  }

  @Override
  public TrackingManagerImpl get() {
    // A provider that throws stops get() before the constructor runs and before any later provider
    // is asked.
    return newInstance(contextProvider.get(), analyticsProvider.get(), purchasesManagerProvider.get(), authenticationManagerProvider.get(), remoteConfigManagerProvider.get(), iterableUserPropertiesProvider.get());
  }

  /**
   * The static entry point, equivalent to calling the public constructor with the same six
   * providers.
   */
  public static TrackingManagerImpl_Factory create(Provider<Context> contextProvider,
      Provider<Analytics> analyticsProvider, Provider<PurchasesManager> purchasesManagerProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<RemoteConfigManager> remoteConfigManagerProvider,
      Provider<IterableUserProperties> iterableUserPropertiesProvider) {
    return new TrackingManagerImpl_Factory(contextProvider, analyticsProvider, purchasesManagerProvider, authenticationManagerProvider, remoteConfigManagerProvider, iterableUserPropertiesProvider);
  }

  /**
   * The argument order mirrors the TrackingManagerImpl constructor; callers that hold the six
   * values can build a tracker directly, without providers.
   */
  public static TrackingManagerImpl newInstance(Context context, Analytics analytics,
      PurchasesManager purchasesManager, AuthenticationManager authenticationManager,
      RemoteConfigManager remoteConfigManager, IterableUserProperties iterableUserProperties) {
    return new TrackingManagerImpl(context, analytics, purchasesManager, authenticationManager, remoteConfigManager, iterableUserProperties);
  }
}
