/*
 * Provides a Clock from the module's companion method with no inputs, through one shared factory
 * object.
 */
package com.dorvolio.chesscoach;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BindingsModule_Companion_ProvideClockFactory implements Factory<Clock> {
  /**
   * create takes no providers because provideClock needs none, so every call returns the same
   * factory object.
   */
  public static BindingsModule_Companion_ProvideClockFactory create() {
    return InstanceHolder.instance();
  }

  public static Clock provideClock() {
    Clock clock = BindingsModule.Companion.provideClock();
    Preconditions.checkNotNullFromProvides(clock);
    return clock;
  }

  @Override
  public Clock get() {
    // The factory is shared but the Clock is not cached: each get() calls the module method again
    // and checks the result for null.
    return provideClock();
  }

  /**
   * The nested holder builds INSTANCE only when instance() is first called, following Java
   * class-initialization rules.
   */
  public static final class InstanceHolder {
    private static final BindingsModule_Companion_ProvideClockFactory INSTANCE = new BindingsModule_Companion_ProvideClockFactory();

    private InstanceHolder() {
    }

    public static BindingsModule_Companion_ProvideClockFactory instance() {
      return INSTANCE;
    }
  }
}
