package com.dorvolio.chesscoach;

import com.dorvolio.chesscoach.perfmatters.PerfTracker;

import ia.c_2;

import ya.a_2;

public final class GameActionProcessorImplementation_Factory implements c_2 {
  private final a_2 gamesHistoryProvider;

  private final a_2 perfTrackerProvider;

  private final a_2 soundPlayerProvider;

  private final a_2 analyticsProvider;

  private final a_2 pieceMoverProvider;

  public GameActionProcessorImplementation_Factory(a_2 gamesHistoryProvider,
      a_2 perfTrackerProvider, a_2 soundPlayerProvider,
      a_2 analyticsProvider, a_2 pieceMoverProvider) {
    this.gamesHistoryProvider = gamesHistoryProvider;
    this.perfTrackerProvider = perfTrackerProvider;
    this.soundPlayerProvider = soundPlayerProvider;
    this.analyticsProvider = analyticsProvider;
    this.pieceMoverProvider = pieceMoverProvider;
  }

  @Override
  public GameActionProcessorImplementation get() {
    // Every get() builds a new processor and reads all five providers again. A provider that
    // returns a mismatched type throws ClassCastException here.
    return newInstance((GamesHistory) gamesHistoryProvider.get(), (PerfTracker) perfTrackerProvider.get(), (SoundPlayer) soundPlayerProvider.get(), (Analytics) analyticsProvider.get(), (PieceMover) pieceMoverProvider.get());
  }

  /**
   * The five providers share one type, so only the argument order ties them to their roles. It
   * must stay gamesHistory, perfTracker, soundPlayer, analytics, pieceMover.
   */
  public static GameActionProcessorImplementation_Factory create(
      a_2 gamesHistoryProvider, a_2 perfTrackerProvider,
      a_2 soundPlayerProvider, a_2 analyticsProvider,
      a_2 pieceMoverProvider) {
    return new GameActionProcessorImplementation_Factory(gamesHistoryProvider, perfTrackerProvider, soundPlayerProvider, analyticsProvider, pieceMoverProvider);
  }

  public static GameActionProcessorImplementation newInstance(GamesHistory gamesHistory,
      PerfTracker perfTracker, SoundPlayer soundPlayer, Analytics analytics,
      PieceMover pieceMover) {
    return new GameActionProcessorImplementation(gamesHistory, perfTracker, soundPlayer, analytics, pieceMover);
  }
}
