/*
 * Provides a PerfClock from the module's companion method with no inputs, through a single factory
 * object held in InstanceHolder.
 */
package com.dorvolio.chesscoach;

import com.dorvolio.chesscoach.perfmatters.PerfClock;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BindingsModule_Companion_ProvidePerfClockFactory implements Factory<PerfClock> {
  public static BindingsModule_Companion_ProvidePerfClockFactory create() {
    return InstanceHolder.instance();
  }

  /**
   * A null PerfClock from the module throws NullPointerException here instead of being handed to
   * callers.
   */
  public static PerfClock providePerfClock() {
    PerfClock perfClock = BindingsModule.Companion.providePerfClock();
    Preconditions.checkNotNullFromProvides(perfClock);
    return perfClock;
  }

  @Override
  public PerfClock get() {
    // The shared factory keeps no clock; each get() calls the module method again.
    return providePerfClock();
  }

  public static final class InstanceHolder {
    private static final BindingsModule_Companion_ProvidePerfClockFactory INSTANCE = new BindingsModule_Companion_ProvidePerfClockFactory();

    private InstanceHolder() {
    }

    public static BindingsModule_Companion_ProvidePerfClockFactory instance() {
      return INSTANCE;
    }
  }
}
