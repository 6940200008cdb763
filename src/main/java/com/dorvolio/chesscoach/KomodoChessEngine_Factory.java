/*
 * Builds KomodoChessEngine objects from three providers: an Android Context, a TrackingManager and
 * a CoroutineContextFactory, fetched in that order on each get(). Nothing is cached, so each get()
 * yields a new engine. newInstance skips the providers when the caller already holds all three
 * values.
 */
package com.dorvolio.chesscoach;

import android.content.Context;

import com.dorvolio.chesscoach.chessExplanationEngine.CoroutineContextFactory;
import com.dorvolio.chesscoach.userTracking.TrackingManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class KomodoChessEngine_Factory implements Factory<KomodoChessEngine> {
  private final Provider<Context> contextProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  private final Provider<CoroutineContextFactory> coroutineContextFactoryProvider;

  public KomodoChessEngine_Factory(Provider<Context> contextProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<CoroutineContextFactory> coroutineContextFactoryProvider) {
    this.contextProvider = contextProvider;
    this.trackingManagerProvider = trackingManagerProvider;
    this.coroutineContextFactoryProvider = coroutineContextFactoryProvider;
  }

  public static KomodoChessEngine_Factory create(Provider<Context> contextProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<CoroutineContextFactory> coroutineContextFactoryProvider) {
    return new KomodoChessEngine_Factory(contextProvider, trackingManagerProvider, coroutineContextFactoryProvider);
  }

  /**
   * Argument order is context, trackingManager, coroutineContextFactory, matching the
   * KomodoChessEngine constructor.
   */
  public static KomodoChessEngine newInstance(Context context, TrackingManager trackingManager,
      CoroutineContextFactory coroutineContextFactory) {
    return new KomodoChessEngine(context, trackingManager, coroutineContextFactory);
  }

  @Override
  public KomodoChessEngine get() {
    // If any provider throws, later providers are not called and no engine is constructed.
    return newInstance(contextProvider.get(), trackingManagerProvider.get(), coroutineContextFactoryProvider.get());
  }
}
