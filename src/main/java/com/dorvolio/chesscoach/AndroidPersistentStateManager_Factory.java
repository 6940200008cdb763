/*
 * Produces AndroidPersistentStateManager objects from a provided Context; the provider is stored
 * at creation and read only when get() is called.
 */
package com.dorvolio.chesscoach;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AndroidPersistentStateManager_Factory implements Factory<AndroidPersistentStateManager> {
  private final Provider contextProvider;

  public AndroidPersistentStateManager_Factory(Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static AndroidPersistentStateManager_Factory create(Provider contextProvider) {
    return new AndroidPersistentStateManager_Factory(contextProvider);
  }

  public static AndroidPersistentStateManager newInstance(Context context) {
    return new AndroidPersistentStateManager(context);
  }

  @Override
  public AndroidPersistentStateManager get() {
    // Nothing is cached here, so repeated get() calls return distinct managers, each built from
    // the Context the provider returns at that call.
    return newInstance((Context) contextProvider.get());
  }
}
