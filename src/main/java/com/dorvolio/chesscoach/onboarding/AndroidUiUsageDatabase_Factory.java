/*
 * Creates an AndroidUiUsageDatabase from a Context for Dagger. It fetches the context from its
 * provider on each get and builds a new database object every time. create and newInstance let
 * callers build the factory or the database directly.
 */
package com.dorvolio.chesscoach.onboarding;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AndroidUiUsageDatabase_Factory implements Factory<AndroidUiUsageDatabase> {
  private final Provider<Context> contextProvider;

  public AndroidUiUsageDatabase_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AndroidUiUsageDatabase get() {
    return newInstance(contextProvider.get());
  }

  public static AndroidUiUsageDatabase_Factory create(Provider<Context> contextProvider) {
    return new AndroidUiUsageDatabase_Factory(contextProvider);
  }

  public static AndroidUiUsageDatabase newInstance(Context context) {
    return new AndroidUiUsageDatabase(context);
  }
}
