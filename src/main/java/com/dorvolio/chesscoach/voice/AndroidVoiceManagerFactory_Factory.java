/*
 * Creates AndroidVoiceManagerFactory instances from five providers held as final fields. get()
 * reads each provider once per call and hands the values to newInstance, which calls the
 * constructor. create is the static way to build this factory from the same providers.
 */
package com.dorvolio.chesscoach.voice;

import ab.Factory;

import android.content.Context;

import com.dorvolio.chesscoach.Analytics;
import com.dorvolio.chesscoach.SoundPlayer;
import com.dorvolio.chesscoach.chessExplanationEngine.CoroutineContextFactory;
import com.dorvolio.chesscoach.cloudFunctions.ApiRequestManager;

import rb.Provider;

public final class AndroidVoiceManagerFactory_Factory implements Factory<AndroidVoiceManagerFactory> {
  private final Provider<SoundPlayer> soundPlayerProvider;

  private final Provider<ApiRequestManager> apiRequestManagerProvider;

  private final Provider<CoroutineContextFactory> coroutineContextFactoryProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Analytics> analyticsProvider;

  /**
   * Stores the providers only; none is read until get() is called.
   */
  public AndroidVoiceManagerFactory_Factory(Provider<SoundPlayer> soundPlayerProvider,
      Provider<ApiRequestManager> apiRequestManagerProvider,
      Provider<CoroutineContextFactory> coroutineContextFactoryProvider,
      Provider<Context> contextProvider, Provider<Analytics> analyticsProvider) {
    this.soundPlayerProvider = soundPlayerProvider;
    this.apiRequestManagerProvider = apiRequestManagerProvider;
    this.coroutineContextFactoryProvider = coroutineContextFactoryProvider;
    this.contextProvider = contextProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public AndroidVoiceManagerFactory get() {
    // Providers are read left to right in constructor order, with one get() each per call, so
    // every returned instance receives newly requested values. Nothing is cached in this class.
    return newInstance(soundPlayerProvider.get(), apiRequestManagerProvider.get(), coroutineContextFactoryProvider.get(), contextProvider.get(), analyticsProvider.get());
  }

  public static AndroidVoiceManagerFactory_Factory create(
      Provider<SoundPlayer> soundPlayerProvider,
      Provider<ApiRequestManager> apiRequestManagerProvider,
      Provider<CoroutineContextFactory> coroutineContextFactoryProvider,
      Provider<Context> contextProvider, Provider<Analytics> analyticsProvider) {
    return new AndroidVoiceManagerFactory_Factory(soundPlayerProvider, apiRequestManagerProvider, coroutineContextFactoryProvider, contextProvider, analyticsProvider);
  }

  /**
   * Takes the dependencies directly, in the same order as the constructor, and passes the Context
   * and the other arguments straight through.
   */
  public static AndroidVoiceManagerFactory newInstance(SoundPlayer soundPlayer,
      ApiRequestManager apiRequestManager, CoroutineContextFactory coroutineContextFactory,
      Context context, Analytics analytics) {
    return new AndroidVoiceManagerFactory(soundPlayer, apiRequestManager, coroutineContextFactory, context, analytics);
  }
}
