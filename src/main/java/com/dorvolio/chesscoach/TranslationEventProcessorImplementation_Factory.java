/*
 * Builds TranslationEventProcessorImplementation objects for Dagger. get() asks the held
 * javax.inject Provider for a LocaleUtils and passes it to newInstance, so each call yields a new
 * processor, while which LocaleUtils it receives depends on how that provider is scoped.
 */
package com.dorvolio.chesscoach;

import dagger.internal.Factory;

import com.dorvolio.chesscoach.locale.LocaleUtils;

import javax.inject.Provider;

public final class TranslationEventProcessorImplementation_Factory implements Factory<TranslationEventProcessorImplementation> {
  private final Provider<LocaleUtils> localeUtilsProvider;

  public TranslationEventProcessorImplementation_Factory(Provider<LocaleUtils> localeUtilsProvider) {
    this.localeUtilsProvider = localeUtilsProvider;
  }

  public static TranslationEventProcessorImplementation_Factory create(
      Provider<LocaleUtils> localeUtilsProvider) {
    return new TranslationEventProcessorImplementation_Factory(localeUtilsProvider);
  }

  /**
   * Static path that skips the provider, for callers that already hold a LocaleUtils.
   */
  public static TranslationEventProcessorImplementation newInstance(LocaleUtils localeUtils) {
    return new TranslationEventProcessorImplementation(localeUtils);
  }

  @Override
  public TranslationEventProcessorImplementation get() {
    return newInstance(localeUtilsProvider.get());
  }
}
