/*
 * Creates AndroidTranslationManagerFactory instances from two providers. get() pulls an
 * ApiRequestManager and an Analytics and passes them to newInstance in that order, while create is
 * the static way to wrap the providers.
 */
package com.dorvolio.chesscoach.translation;

import ab.Factory;

import com.dorvolio.chesscoach.Analytics;
import com.dorvolio.chesscoach.cloudFunctions.ApiRequestManager;

import rb.Provider;

public final class AndroidTranslationManagerFactory_Factory implements Factory<AndroidTranslationManagerFactory> {
  private final Provider<ApiRequestManager> apiRequestManagerProvider;

  private final Provider<Analytics> analyticsProvider;

  public AndroidTranslationManagerFactory_Factory(Provider<ApiRequestManager> apiRequestManagerProvider,
      Provider<Analytics> analyticsProvider) {
    this.apiRequestManagerProvider = apiRequestManagerProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public AndroidTranslationManagerFactory get() {
    return newInstance(apiRequestManagerProvider.get(), analyticsProvider.get());
  }

  public static AndroidTranslationManagerFactory_Factory create(
      Provider<ApiRequestManager> apiRequestManagerProvider,
      Provider<Analytics> analyticsProvider) {
    return new AndroidTranslationManagerFactory_Factory(apiRequestManagerProvider, analyticsProvider);
  }

  /**
   * Constructs directly from dependencies the caller already holds, without touching any provider.
   * Argument order matches the AndroidTranslationManagerFactory constructor.
   */
  public static AndroidTranslationManagerFactory newInstance(ApiRequestManager apiRequestManager,
      Analytics analytics) {
    return new AndroidTranslationManagerFactory(apiRequestManager, analytics);
  }
}
