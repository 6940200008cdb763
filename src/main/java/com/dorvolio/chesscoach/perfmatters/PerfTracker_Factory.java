/*
 * Supplies PerfTracker instances for Dagger from three providers. Each get call reads a
 * TrackingManager, a PerfClock and a PerfLogger and passes them to newInstance, which constructs a
 * new tracker. The static create and newInstance let callers build the factory or a tracker
 * directly.
 */
package com.dorvolio.chesscoach.perfmatters;

import com.dorvolio.chesscoach.userTracking.TrackingManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PerfTracker_Factory implements Factory<PerfTracker> {
  private final Provider<TrackingManager> trackingManagerProvider;

  private final Provider<PerfClock> clockProvider;

  private final Provider<PerfLogger> loggerProvider;

  public PerfTracker_Factory(Provider<TrackingManager> trackingManagerProvider,
      Provider<PerfClock> clockProvider,
      Provider<PerfLogger> loggerProvider) {
    this.trackingManagerProvider = trackingManagerProvider;
    this.clockProvider = clockProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public PerfTracker get() {
    // The providers are read in argument order, tracking manager then clock then logger, every
    // time get runs. The factory keeps none of the results.
    return newInstance(trackingManagerProvider.get(), clockProvider.get(), loggerProvider.get());
  }

  public static PerfTracker_Factory create(
      Provider<TrackingManager> trackingManagerProvider,
      Provider<PerfClock> clockProvider, Provider<PerfLogger> loggerProvider) {
    return new PerfTracker_Factory(trackingManagerProvider, clockProvider, loggerProvider);
  }

  /**
   * The argument order must match the PerfTracker constructor: tracking manager, clock, logger.
   */
  public static PerfTracker newInstance(TrackingManager trackingManager, PerfClock clock,
      PerfLogger logger) {
    return new PerfTracker(trackingManager, clock, logger);
  }
}
