/*
 * Supplies AndroidKeyValueStoreFactory objects, each built from a Context fetched from the
 * provider when get() runs; create and the constructor only store the provider.
 */
package com.dorvolio.chesscoach;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AndroidKeyValueStoreFactory_Factory implements Factory<AndroidKeyValueStoreFactory> {
  private final Provider contextProvider;

  public AndroidKeyValueStoreFactory_Factory(Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static AndroidKeyValueStoreFactory_Factory create(Provider contextProvider) {
    return new AndroidKeyValueStoreFactory_Factory(contextProvider);
  }

  public static AndroidKeyValueStoreFactory newInstance(Context context) {
    return new AndroidKeyValueStoreFactory(context);
  }

  @Override
  public AndroidKeyValueStoreFactory get() {
    // This class keeps no instance, so each get() call constructs a separate object.
    return newInstance((Context) contextProvider.get());
  }
}
