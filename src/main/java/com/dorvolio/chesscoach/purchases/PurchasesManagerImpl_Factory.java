package com.dorvolio.chesscoach.purchases;

import android.content.Context;

import com.dorvolio.chesscoach.Analytics;

import factory.ProviderFactory;

import provider.LegalMovesProvider;

/**
 * Holds providers rather than values, so no dependency is resolved until get runs.
 */
public final class PurchasesManagerImpl_Factory implements ProviderFactory<PurchasesManagerImpl> {
  private final LegalMovesProvider<Context> contextProvider;

  private final LegalMovesProvider<Analytics> analyticsProvider;

  private final LegalMovesProvider<SubscriptionPlansManager> plansManagerProvider;

  public PurchasesManagerImpl_Factory(LegalMovesProvider<Context> contextProvider,
      LegalMovesProvider<Analytics> analyticsProvider, LegalMovesProvider<SubscriptionPlansManager> plansManagerProvider) {
    this.contextProvider = contextProvider;
    this.analyticsProvider = analyticsProvider;
    this.plansManagerProvider = plansManagerProvider;
  }

  @Override
  public PurchasesManagerImpl get() {
    // Each call asks all three providers again, in constructor order, and returns a new
    // PurchasesManagerImpl.
    return newInstance(contextProvider.get(), analyticsProvider.get(), plansManagerProvider.get());
  }

  public static PurchasesManagerImpl_Factory create(LegalMovesProvider<Context> contextProvider,
      LegalMovesProvider<Analytics> analyticsProvider, LegalMovesProvider<SubscriptionPlansManager> plansManagerProvider) {
    return new PurchasesManagerImpl_Factory(contextProvider, analyticsProvider, plansManagerProvider);
  }

  /**
   * For callers that already hold the dependencies; keep the parameter order in step with the
   * constructor and with get.
   */
  public static PurchasesManagerImpl newInstance(Context context, Analytics analytics,
      SubscriptionPlansManager plansManager) {
    return new PurchasesManagerImpl(context, analytics, plansManager);
  }
}
