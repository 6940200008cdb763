/*
 * Builds a DeviceIdProviderImpl from an Android Context. The context is fetched from its provider
 * each time get() runs and passed straight to the constructor through newInstance.
 */
package com.dorvolio.chesscoach.database;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceIdProviderImpl_Factory implements Factory<DeviceIdProviderImpl> {
  private final Provider<Context> contextProvider;

  public DeviceIdProviderImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DeviceIdProviderImpl get() {
    // A new DeviceIdProviderImpl is created per call; any single-instance behaviour has to come
    // from whatever wraps this factory.
    return newInstance(contextProvider.get());
  }

  public static DeviceIdProviderImpl_Factory create(Provider<Context> contextProvider) {
    return new DeviceIdProviderImpl_Factory(contextProvider);
  }

  public static DeviceIdProviderImpl newInstance(Context context) {
    return new DeviceIdProviderImpl(context);
  }
}
