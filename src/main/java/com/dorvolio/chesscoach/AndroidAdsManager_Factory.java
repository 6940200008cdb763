/*
 * Builds a new AndroidAdsManager on each get call, from the Context its source returns at that
 * moment.
 */
package com.dorvolio.chesscoach;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AndroidAdsManager_Factory implements Factory<AndroidAdsManager> {
  private final Provider<Context> contextProvider;

  public AndroidAdsManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AndroidAdsManager get() {
    return newInstance(contextProvider.get());
  }

  public static AndroidAdsManager_Factory create(Provider<Context> contextProvider) {
    return new AndroidAdsManager_Factory(contextProvider);
  }

  /**
   * Builds a manager straight from a Context the caller already holds. create instead wraps a
   * Context source in a factory.
   */
  public static AndroidAdsManager newInstance(Context context) {
    return new AndroidAdsManager(context);
  }
}
