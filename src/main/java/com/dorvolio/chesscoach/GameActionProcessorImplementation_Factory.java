/*
 * Builds GameActionProcessorImplementation objects for Dagger injection. Five providers are stored
 * at construction, and each get() pulls one value from every provider and passes them to
 * newInstance in the constructor's parameter order.
 */
package com.dorvolio.chesscoach;

import com.dorvolio.chesscoach.perfmatters.PerfTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GameActionProcessorImplementation_Factory implements Factory<GameActionProcessorImplementation> {
  /**
   * The providers are raw, untyped Providers, so types are only checked by the casts in get().
   */
  private final Provider gamesHistoryProvider;

  private final Provider perfTrackerProvider;

  private final Provider soundPlayerProvider;

  private final Provider analyticsProvider;

  private final Provider pieceMoverProvider;

  public GameActionProcessorImplementation_Factory(Provider gamesHistoryProvider,
      Provider perfTrackerProvider, Provider soundPlayerProvider,
      Provider analyticsProvider, Provider pieceMoverProvider) {
    this.gamesHistoryProvider = gamesHistoryProvider;
    this.perfTrackerProvider = perfTrackerProvider;
    this.soundPlayerProvider = soundPlayerProvider;
    this.analyticsProvider = analyticsProvider;
    this.pieceMoverProvider = pieceMoverProvider;
  }

  @Override
  public GameActionProcessorImplementation get() {
    // Every call queries each provider anew, so whether instances are shared depends on the
    // providers. A provider yielding the wrong type fails here with ClassCastException.
    return newInstance((GamesHistory) gamesHistoryProvider.get(), (PerfTracker) perfTrackerProvider.get(), (SoundPlayer) soundPlayerProvider.get(), (Analytics) analyticsProvider.get(), (PieceMover) pieceMoverProvider.get());
  }

  /**
   * Same as calling the constructor; no providers are checked or called yet.
   */
  public static GameActionProcessorImplementation_Factory create(
      Provider gamesHistoryProvider, Provider perfTrackerProvider,
      Provider soundPlayerProvider, Provider analyticsProvider,
      Provider pieceMoverProvider) {
    return new GameActionProcessorImplementation_Factory(gamesHistoryProvider, perfTrackerProvider, soundPlayerProvider, analyticsProvider, pieceMoverProvider);
  }

  /**
   * Builds directly from ready values, bypassing the providers.
   */
  public static GameActionProcessorImplementation newInstance(GamesHistory gamesHistory,
      PerfTracker perfTracker, SoundPlayer soundPlayer, Analytics analytics,
      PieceMover pieceMover) {
    return new GameActionProcessorImplementation(gamesHistory, perfTracker, soundPlayer, analytics, pieceMover);
  }
}
