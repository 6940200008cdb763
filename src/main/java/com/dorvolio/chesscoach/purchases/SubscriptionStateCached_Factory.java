package com.dorvolio.chesscoach.purchases;

import android.content.Context;

import factory.ProviderFactory;

import provider.LegalMovesProvider;

public final class SubscriptionStateCached_Factory implements ProviderFactory<SubscriptionStateCached> {
  private final LegalMovesProvider<Context> contextProvider;

  public SubscriptionStateCached_Factory(LegalMovesProvider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SubscriptionStateCached get() {
    // The context provider is read on every call, so each get returns a new
    // SubscriptionStateCached and the factory keeps none.
    return newInstance(contextProvider.get());
  }

  public static SubscriptionStateCached_Factory create(LegalMovesProvider<Context> contextProvider) {
    return new SubscriptionStateCached_Factory(contextProvider);
  }

  public static SubscriptionStateCached newInstance(Context context) {
    return new SubscriptionStateCached(context);
  }
}
