package com.dorvolio.chesscoach.userTracking;

import android.content.Context;

import com.dorvolio.chesscoach.Analytics;
import com.dorvolio.chesscoach.authenticationManager.AuthenticationManager;
import com.dorvolio.chesscoach.iterable.IterableUserProperties;
import com.dorvolio.chesscoach.purchases.PurchasesManager;
import com.dorvolio.chesscoach.remoteConfig.RemoteConfigManager;

import factory.ProviderFactory;

import provider.LegalMovesProvider;

/**
 * Keeps six providers instead of resolved objects, so nothing, including the purchases and
 * authentication managers, is obtained until get runs.
 */
public final class TrackingManagerImpl_Factory implements ProviderFactory<TrackingManagerImpl> {
  private final LegalMovesProvider<Context> contextProvider;

  private final LegalMovesProvider<Analytics> analyticsProvider;

  private final LegalMovesProvider<PurchasesManager> purchasesManagerProvider;

  private final LegalMovesProvider<AuthenticationManager> authenticationManagerProvider;

  private final LegalMovesProvider<RemoteConfigManager> remoteConfigManagerProvider;

  private final LegalMovesProvider<IterableUserProperties> iterableUserPropertiesProvider;

  public TrackingManagerImpl_Factory(LegalMovesProvider<Context> contextProvider,
      LegalMovesProvider<Analytics> analyticsProvider, LegalMovesProvider<PurchasesManager> purchasesManagerProvider,
      LegalMovesProvider<AuthenticationManager> authenticationManagerProvider,
      LegalMovesProvider<RemoteConfigManager> remoteConfigManagerProvider,
      LegalMovesProvider<IterableUserProperties> iterableUserPropertiesProvider) {
    this.contextProvider = contextProvider;
    this.analyticsProvider = analyticsProvider;
    this.purchasesManagerProvider = purchasesManagerProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
    this.iterableUserPropertiesProvider = iterableUserPropertiesProvider;
  }

  @Override
  public TrackingManagerImpl get() {
    // Each call asks all six providers in constructor order and returns a new TrackingManagerImpl;
    // no instance is kept between calls.
    return newInstance(contextProvider.get(), analyticsProvider.get(), purchasesManagerProvider.get(), authenticationManagerProvider.get(), remoteConfigManagerProvider.get(), iterableUserPropertiesProvider.get());
  }

  /**
   * Unlike the no-argument factories, this always returns a new factory, since each one carries
   * its own providers.
   */
  public static TrackingManagerImpl_Factory create(LegalMovesProvider<Context> contextProvider,
      LegalMovesProvider<Analytics> analyticsProvider, LegalMovesProvider<PurchasesManager> purchasesManagerProvider,
      LegalMovesProvider<AuthenticationManager> authenticationManagerProvider,
      LegalMovesProvider<RemoteConfigManager> remoteConfigManagerProvider,
      LegalMovesProvider<IterableUserProperties> iterableUserPropertiesProvider) {
    return new TrackingManagerImpl_Factory(contextProvider, analyticsProvider, purchasesManagerProvider, authenticationManagerProvider, remoteConfigManagerProvider, iterableUserPropertiesProvider);
  }

  /**
   * Parameter order mirrors the constructor, create and get; change all of them together when a
   * dependency is added or removed.
   */
  public static TrackingManagerImpl newInstance(Context context, Analytics analytics,
      PurchasesManager purchasesManager, AuthenticationManager authenticationManager,
      RemoteConfigManager remoteConfigManager, IterableUserProperties iterableUserProperties) {
    return new TrackingManagerImpl(context, analytics, purchasesManager, authenticationManager, remoteConfigManager, iterableUserProperties);
  }
}
