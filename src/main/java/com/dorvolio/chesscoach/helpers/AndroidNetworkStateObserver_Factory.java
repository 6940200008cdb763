/*
 * Supplies AndroidNetworkStateObserver instances for Dagger. get reads a Context from the stored
 * provider and passes it to newInstance, so each get call constructs a new observer. The static
 * create and newInstance let callers build the factory or an observer directly.
 */
package com.dorvolio.chesscoach.helpers;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AndroidNetworkStateObserver_Factory implements Factory<AndroidNetworkStateObserver> {
  private final Provider<Context> contextProvider;

  public AndroidNetworkStateObserver_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AndroidNetworkStateObserver get() {
    // The factory keeps no observer, so two get calls return two separate objects.
    return newInstance(contextProvider.get());
  }

  public static AndroidNetworkStateObserver_Factory create(
      Provider<Context> contextProvider) {
    return new AndroidNetworkStateObserver_Factory(contextProvider);
  }

  public static AndroidNetworkStateObserver newInstance(Context context) {
    return new AndroidNetworkStateObserver(context);
  }
}
