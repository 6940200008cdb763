/*
 * Creates an AndroidAppReview from an Android Context taken from the provider; each get() fetches
 * the context and builds a new object, and nothing is cached.
 */
package com.dorvolio.chesscoach;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AndroidAppReview_Factory implements Factory<AndroidAppReview> {
  private final Provider contextProvider;

  public AndroidAppReview_Factory(Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static AndroidAppReview_Factory create(Provider contextProvider) {
    return new AndroidAppReview_Factory(contextProvider);
  }

  /**
   * Callers that already hold a Context can use this and skip the provider.
   */
  public static AndroidAppReview newInstance(Context context) {
    return new AndroidAppReview(context);
  }

  @Override
  public AndroidAppReview get() {
    return newInstance((Context) contextProvider.get());
  }
}
