/*
 * Builds PurchasesManagerImpl for Dagger from three providers held as fields. The constructor and
 * create() only store the providers, so nothing is resolved up front. Each get() then asks the
 * context, analytics and plans manager providers, in that order, and passes the values to
 * newInstance(), which calls the constructor.
 */
package com.dorvolio.chesscoach.purchases;

import android.content.Context;

import com.dorvolio.chesscoach.Analytics;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PurchasesManagerImpl_Factory implements Factory<PurchasesManagerImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<SubscriptionPlansManager> plansManagerProvider;

  public PurchasesManagerImpl_Factory(Provider<Context> contextProvider,
      Provider<Analytics> analyticsProvider, Provider<SubscriptionPlansManager> plansManagerProvider) {
    this.contextProvider = contextProvider;
    this.analyticsProvider = analyticsProvider;
    this.plansManagerProvider = plansManagerProvider;
  }

  @Override
  public PurchasesManagerImpl get() {
    // Providers are queried on every call, so each get() yields a new PurchasesManagerImpl;
    // whether its dependencies are shared depends on the providers passed in.
    return newInstance(contextProvider.get(), analyticsProvider.get(), plansManagerProvider.get());
  }

  public static PurchasesManagerImpl_Factory create(Provider<Context> contextProvider,
      Provider<Analytics> analyticsProvider, Provider<SubscriptionPlansManager> plansManagerProvider) {
    return new PurchasesManagerImpl_Factory(contextProvider, analyticsProvider, plansManagerProvider);
  }

  public static PurchasesManagerImpl newInstance(Context context, Analytics analytics,
      SubscriptionPlansManager plansManager) {
    return new PurchasesManagerImpl(context, analytics, plansManager);
  }
}
