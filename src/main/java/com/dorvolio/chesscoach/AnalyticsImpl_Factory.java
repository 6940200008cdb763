/*
 * Supplies AnalyticsImpl objects by pulling an AmplitudeClient from a provider on each get() and
 * passing it to the constructor through newInstance.
 */
package com.dorvolio.chesscoach;

import com.amplitude.api.AmplitudeClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnalyticsImpl_Factory implements Factory<AnalyticsImpl> {
  private final Provider amplitudeClientProvider;

  public AnalyticsImpl_Factory(Provider amplitudeClientProvider) {
    this.amplitudeClientProvider = amplitudeClientProvider;
  }

  /**
   * create and the public constructor only store the provider; neither calls it, so no client is
   * fetched until get() runs.
   */
  public static AnalyticsImpl_Factory create(Provider amplitudeClientProvider) {
    return new AnalyticsImpl_Factory(amplitudeClientProvider);
  }

  public static AnalyticsImpl newInstance(AmplitudeClient amplitudeClient) {
    return new AnalyticsImpl(amplitudeClient);
  }

  @Override
  public AnalyticsImpl get() {
    // A provider yielding anything but AmplitudeClient fails with ClassCastException at this cast.
    return newInstance((AmplitudeClient) amplitudeClientProvider.get());
  }
}
