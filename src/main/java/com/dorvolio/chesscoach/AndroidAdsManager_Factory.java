package com.dorvolio.chesscoach;

import android.content.Context;

import k8.a_2;

/**
 * Provider that creates a new AndroidAdsManager on each get(), fetching the Context from
 * contextProvider every time.
 */
public final class AndroidAdsManager_Factory implements a_2<AndroidAdsManager> {
  private final a_2<Context> contextProvider;

  public AndroidAdsManager_Factory(a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AndroidAdsManager get() {
    return newInstance(contextProvider.get());
  }

  public static AndroidAdsManager_Factory create(a_2<Context> contextProvider) {
    return new AndroidAdsManager_Factory(contextProvider);
  }

  public static AndroidAdsManager newInstance(Context context) {
    return new AndroidAdsManager(context);
  }
}
