/*
 * Builds SubscriptionStateCached from a Context provider for Dagger: create() stores the provider,
 * and each get() resolves a Context, then constructs a new instance through newInstance(), which
 * callers already holding a Context can also use directly.
 */
package com.dorvolio.chesscoach.purchases;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SubscriptionStateCached_Factory implements Factory<SubscriptionStateCached> {
  private final Provider<Context> contextProvider;

  public SubscriptionStateCached_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SubscriptionStateCached get() {
    return newInstance(contextProvider.get());
  }

  public static SubscriptionStateCached_Factory create(Provider<Context> contextProvider) {
    return new SubscriptionStateCached_Factory(contextProvider);
  }

  public static SubscriptionStateCached newInstance(Context context) {
    return new SubscriptionStateCached(context);
  }
}
