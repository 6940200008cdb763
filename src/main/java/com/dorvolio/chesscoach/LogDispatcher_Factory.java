/*
 * Creates LogDispatcher objects, each wrapping the TrackingManager that the provider returns at
 * the time of get().
 */
package com.dorvolio.chesscoach;

import com.dorvolio.chesscoach.userTracking.TrackingManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class LogDispatcher_Factory implements Factory<LogDispatcher> {
  private final Provider<TrackingManager> trackingManagerProvider;

  public LogDispatcher_Factory(Provider<TrackingManager> trackingManagerProvider) {
    this.trackingManagerProvider = trackingManagerProvider;
  }

  public static LogDispatcher_Factory create(Provider<TrackingManager> trackingManagerProvider) {
    return new LogDispatcher_Factory(trackingManagerProvider);
  }

  public static LogDispatcher newInstance(TrackingManager trackingManager) {
    return new LogDispatcher(trackingManager);
  }

  @Override
  public LogDispatcher get() {
    // Returns a new LogDispatcher per call; whether the TrackingManager is shared between them
    // depends on its provider.
    return newInstance(trackingManagerProvider.get());
  }
}
