package com.dorvolio.chesscoach;

import ia.c_2;

import o2.g;

import ya.a_2;

/**
 * Every get() builds a new AnalyticsImpl and asks the provider for the client each time.
 */
public final class AnalyticsImpl_Factory implements c_2 {
  private final a_2 amplitudeClientProvider;

  public AnalyticsImpl_Factory(a_2 amplitudeClientProvider) {
    this.amplitudeClientProvider = amplitudeClientProvider;
  }

  public static AnalyticsImpl_Factory create(a_2 amplitudeClientProvider) {
    return new AnalyticsImpl_Factory(amplitudeClientProvider);
  }

  public static AnalyticsImpl newInstance(g amplitudeClient) {
    return new AnalyticsImpl(amplitudeClient);
  }

  @Override
  public AnalyticsImpl get() {
    // A provider yielding anything but g fails with ClassCastException at this cast.
    return newInstance((g) amplitudeClientProvider.get());
  }
}
