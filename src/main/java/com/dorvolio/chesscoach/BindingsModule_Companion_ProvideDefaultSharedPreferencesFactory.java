/*
 * Provides the default SharedPreferences by passing a Context from the provider to the module's
 * companion method and rejecting null.
 */
package com.dorvolio.chesscoach;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BindingsModule_Companion_ProvideDefaultSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final Provider contextProvider;

  /**
   * The constructor and create only keep the provider; no Context is requested until get() runs.
   */
  public BindingsModule_Companion_ProvideDefaultSharedPreferencesFactory(
      Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static BindingsModule_Companion_ProvideDefaultSharedPreferencesFactory create(
      Provider contextProvider) {
    return new BindingsModule_Companion_ProvideDefaultSharedPreferencesFactory(contextProvider);
  }

  /**
   * The module's result goes through Preconditions.checkNotNullFromProvides before it is
   * returned, for both get() and direct static callers.
   */
  public static SharedPreferences provideDefaultSharedPreferences(Context context) {
    SharedPreferences sharedPreferences = BindingsModule.Companion.provideDefaultSharedPreferences(context);
    Preconditions.checkNotNullFromProvides(sharedPreferences);
    return sharedPreferences;
  }

  @Override
  public SharedPreferences get() {
    // Every get() fetches the Context again and calls the module method again; whether the same
    // SharedPreferences object comes back depends on that method, not on this class.
    return provideDefaultSharedPreferences((Context) contextProvider.get());
  }
}
