package com.dorvolio.chesscoach;

import com.dorvolio.chesscoach.perfmatters.PerfClock;

import ia.c_2;

/**
 * This factory has no fields, so all create() calls share the instance from InstanceHolder.
 */
public final class BindingsModule_Companion_ProvidePerfClockFactory implements c_2 {
  public static BindingsModule_Companion_ProvidePerfClockFactory create() {
    return InstanceHolder.a();
  }

  /**
   * Nothing is cached here: every call reaches BindingsModule.Companion.providePerfClock again.
   */
  public static PerfClock providePerfClock() {
    PerfClock perfClock = BindingsModule.Companion.providePerfClock();
    e4.a_2.H(perfClock);
    return perfClock;
  }

  @Override
  public PerfClock get() {
    return providePerfClock();
  }

  public static final class InstanceHolder {
    private static final BindingsModule_Companion_ProvidePerfClockFactory INSTANCE = new BindingsModule_Companion_ProvidePerfClockFactory();

    private InstanceHolder() {
    }

    public static BindingsModule_Companion_ProvidePerfClockFactory a() {
      return INSTANCE;
    }
  }
}
