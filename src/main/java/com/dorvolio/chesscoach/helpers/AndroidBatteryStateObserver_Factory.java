/*
 * Supplies AndroidBatteryStateObserver instances for Dagger. get reads a Context from the stored
 * provider and passes it to newInstance, so each get call constructs a new observer. The static
 * create and newInstance let callers build the factory or an observer directly.
 */
package com.dorvolio.chesscoach.helpers;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AndroidBatteryStateObserver_Factory implements Factory<AndroidBatteryStateObserver> {
  private final Provider<Context> contextProvider;

  public AndroidBatteryStateObserver_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AndroidBatteryStateObserver get() {
    // The Context is read at each get call, not when the factory is built, so the provider alone
    // decides whether that Context is shared.
    return newInstance(contextProvider.get());
  }

  public static AndroidBatteryStateObserver_Factory create(Provider<Context> contextProvider) {
    return new AndroidBatteryStateObserver_Factory(contextProvider);
  }

  public static AndroidBatteryStateObserver newInstance(Context context) {
    return new AndroidBatteryStateObserver(context);
  }
}
