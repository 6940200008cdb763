package com.dorvolio.chesscoach;

import android.content.Context;
import android.content.SharedPreferences;

import ia.c_2;

import ya.a_2;

/**
 * Every get() calls the module with the Context current at that moment. Nothing is cached in this
 * factory.
 */
public final class BindingsModule_Companion_ProvideDefaultSharedPreferencesFactory implements c_2 {
  private final a_2 contextProvider;

  public BindingsModule_Companion_ProvideDefaultSharedPreferencesFactory(
      a_2 contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static BindingsModule_Companion_ProvideDefaultSharedPreferencesFactory create(
      a_2 contextProvider) {
    return new BindingsModule_Companion_ProvideDefaultSharedPreferencesFactory(contextProvider);
  }

  /**
   * The module's result goes through e4.a_2.H before it is returned, for both get() and direct
   * static callers.
   */
  public static SharedPreferences provideDefaultSharedPreferences(Context context) {
    SharedPreferences sharedPreferences = BindingsModule.Companion.provideDefaultSharedPreferences(context);
    e4.a_2.H(sharedPreferences);
    return sharedPreferences;
  }

  @Override
  public SharedPreferences get() {
    return provideDefaultSharedPreferences((Context) contextProvider.get());
  }
}
