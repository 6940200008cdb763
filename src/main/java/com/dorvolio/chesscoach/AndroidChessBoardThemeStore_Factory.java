/*
 * Builds AndroidChessBoardThemeStore objects from an injected Context source, making a new store
 * on each get call.
 */
package com.dorvolio.chesscoach;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AndroidChessBoardThemeStore_Factory implements Factory<AndroidChessBoardThemeStore> {
  private final Provider<Context> contextProvider;

  public AndroidChessBoardThemeStore_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AndroidChessBoardThemeStore get() {
    // The Context is fetched again on every call, so each store gets whatever contextProvider
    // yields at that moment.
    return newInstance(contextProvider.get());
  }

  public static AndroidChessBoardThemeStore_Factory create(Provider<Context> contextProvider) {
    return new AndroidChessBoardThemeStore_Factory(contextProvider);
  }

  public static AndroidChessBoardThemeStore newInstance(Context context) {
    return new AndroidChessBoardThemeStore(context);
  }
}
