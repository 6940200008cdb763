package com.dorvolio.chesscoach;

import android.content.Context;

import ia.c_2;

import ya.a_2;

/**
 * Every get() builds a new AndroidKeyValueStoreFactory, so stores made through separate get()
 * calls come from different factory objects.
 */
public final class AndroidKeyValueStoreFactory_Factory implements c_2 {
  private final a_2 contextProvider;

  public AndroidKeyValueStoreFactory_Factory(a_2 contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static AndroidKeyValueStoreFactory_Factory create(a_2 contextProvider) {
    return new AndroidKeyValueStoreFactory_Factory(contextProvider);
  }

  public static AndroidKeyValueStoreFactory newInstance(Context context) {
    return new AndroidKeyValueStoreFactory(context);
  }

  @Override
  public AndroidKeyValueStoreFactory get() {
    return newInstance((Context) contextProvider.get());
  }
}
