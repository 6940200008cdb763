package com.dorvolio.chesscoach;

import android.content.Context;

import k8.a_2;

/**
 * Provider that creates a new AndroidChessBoardThemeStore on every get(). The Context is taken
 * from contextProvider at that moment and is not kept.
 */
public final class AndroidChessBoardThemeStore_Factory implements a_2<AndroidChessBoardThemeStore> {
  private final a_2<Context> contextProvider;

  public AndroidChessBoardThemeStore_Factory(a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AndroidChessBoardThemeStore get() {
    return newInstance(contextProvider.get());
  }

  public static AndroidChessBoardThemeStore_Factory create(a_2<Context> contextProvider) {
    return new AndroidChessBoardThemeStore_Factory(contextProvider);
  }

  public static AndroidChessBoardThemeStore newInstance(Context context) {
    return new AndroidChessBoardThemeStore(context);
  }
}
