/*
 * Builds AndroidDeviceInfoProvider objects for Dagger. Each get() call asks the two stored
 * providers for a Context and a Moshi, then passes them to newInstance. Every call therefore
 * returns a new provider object.
 */
package com.dorvolio.chesscoach;

import android.content.Context;

import com.squareup.moshi.Moshi;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AndroidDeviceInfoProvider_Factory implements Factory<AndroidDeviceInfoProvider> {
  private final Provider<Context> contextProvider;

  private final Provider<Moshi> moshiProvider;

  public AndroidDeviceInfoProvider_Factory(Provider<Context> contextProvider,
      Provider<Moshi> moshiProvider) {
    this.contextProvider = contextProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public AndroidDeviceInfoProvider get() {
    return newInstance(contextProvider.get(), moshiProvider.get());
  }

  public static AndroidDeviceInfoProvider_Factory create(Provider<Context> contextProvider,
      Provider<Moshi> moshiProvider) {
    return new AndroidDeviceInfoProvider_Factory(contextProvider, moshiProvider);
  }

  /**
   * Skips the providers entirely, so callers that already hold a Context and a Moshi get the same
   * construction that get() uses.
   */
  public static AndroidDeviceInfoProvider newInstance(Context context, Moshi moshi) {
    return new AndroidDeviceInfoProvider(context, moshi);
  }
}
