package com.dorvolio.chesscoach;

import android.content.Context;

import ia.c_2;

import ya.a_2;

/**
 * Every get() builds a new AndroidPersistentStateManager from whatever Context the provider
 * returns at that moment.
 */
public final class AndroidPersistentStateManager_Factory implements c_2 {
  private final a_2 contextProvider;

  public AndroidPersistentStateManager_Factory(a_2 contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static AndroidPersistentStateManager_Factory create(a_2 contextProvider) {
    return new AndroidPersistentStateManager_Factory(contextProvider);
  }

  public static AndroidPersistentStateManager newInstance(Context context) {
    return new AndroidPersistentStateManager(context);
  }

  @Override
  public AndroidPersistentStateManager get() {
    return newInstance((Context) contextProvider.get());
  }
}
