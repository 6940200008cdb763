/*
 * Builds a PreferencesStoreImpl from an Android Context. The context is resolved on every get()
 * and handed to the constructor through newInstance.
 */
package com.dorvolio.chesscoach.database;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreferencesStoreImpl_Factory implements Factory<PreferencesStoreImpl> {
  private final Provider<Context> contextProvider;

  public PreferencesStoreImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PreferencesStoreImpl get() {
    // A new PreferencesStoreImpl is created per call; any single-instance behaviour has to come
    // from whatever wraps this factory.
    return newInstance(contextProvider.get());
  }

  public static PreferencesStoreImpl_Factory create(Provider<Context> contextProvider) {
    return new PreferencesStoreImpl_Factory(contextProvider);
  }

  public static PreferencesStoreImpl newInstance(Context context) {
    return new PreferencesStoreImpl(context);
  }
}
