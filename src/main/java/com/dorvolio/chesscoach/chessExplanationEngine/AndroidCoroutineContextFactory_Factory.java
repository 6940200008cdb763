/*
 * Supplies AndroidCoroutineContextFactory by resolving one CoroutineContextProvider and passing it
 * to the constructor. The factory keeps only the provider and queries it on each get(). Every
 * instance is therefore built with whatever that binding returns at that moment.
 */
package com.dorvolio.chesscoach.chessExplanationEngine;

import com.dorvolio.utils.android.coroutines.CoroutineContextProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AndroidCoroutineContextFactory_Factory implements Factory<AndroidCoroutineContextFactory> {
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  public AndroidCoroutineContextFactory_Factory(
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    this.coroutineContextProvider = coroutineContextProvider;
  }

  @Override
  public AndroidCoroutineContextFactory get() {
    return newInstance(coroutineContextProvider.get());
  }

  public static AndroidCoroutineContextFactory_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    return new AndroidCoroutineContextFactory_Factory(coroutineContextProvider);
  }

  /**
   * Static entry point for building the object from an already resolved CoroutineContextProvider,
   * without going through a provider.
   */
  public static AndroidCoroutineContextFactory newInstance(
      CoroutineContextProvider coroutineContextProvider) {
    return new AndroidCoroutineContextFactory(coroutineContextProvider);
  }
}
