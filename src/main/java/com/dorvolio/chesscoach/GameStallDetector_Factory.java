/*
 * Creates GameStallDetector objects: the constructor keeps three source objects, and each get()
 * call takes one value from each source through its get() method and passes the three, in that
 * order, to newInstance, which calls the GameStallDetector constructor directly; create is a
 * static route to the same constructor.
 */
package com.dorvolio.chesscoach;

import ea.c_2;
import f7.e;
import ta.a_2;
import x9.b0_2;

public final class GameStallDetector_Factory implements c_2<GameStallDetector> {
  private final a_2<e> crashlyticsProvider;

  private final a_2<CoachEngineLog> coachEngineLogProvider;

  private final a_2<b0_2> moshiProvider;

  public GameStallDetector_Factory(a_2<e> crashlyticsProvider,
      a_2<CoachEngineLog> coachEngineLogProvider, a_2<b0_2> moshiProvider) {
    this.crashlyticsProvider = crashlyticsProvider;
    this.coachEngineLogProvider = coachEngineLogProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public GameStallDetector get() {
    // The sources are read again on every call, so nothing is cached in this class.
    return newInstance(crashlyticsProvider.get(), coachEngineLogProvider.get(), moshiProvider.get());
  }

  public static GameStallDetector_Factory create(a_2<e> crashlyticsProvider,
      a_2<CoachEngineLog> coachEngineLogProvider, a_2<b0_2> moshiProvider) {
    return new GameStallDetector_Factory(crashlyticsProvider, coachEngineLogProvider, moshiProvider);
  }

  public static GameStallDetector newInstance(e crashlytics,
      CoachEngineLog coachEngineLog, b0_2 moshi) {
    return new GameStallDetector(crashlytics, coachEngineLog, moshi);
  }
}
