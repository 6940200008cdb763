/*
 * Creates InMemoryCoachEngineLog objects from a Clock provider; get() fetches the Clock on each
 * call and returns a new log every time, while newInstance accepts a Clock directly.
 */
package com.dorvolio.chesscoach;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class InMemoryCoachEngineLog_Factory implements Factory<InMemoryCoachEngineLog> {
  private final Provider<Clock> clockProvider;

  public InMemoryCoachEngineLog_Factory(Provider<Clock> clockProvider) {
    this.clockProvider = clockProvider;
  }

  public static InMemoryCoachEngineLog_Factory create(Provider<Clock> clockProvider) {
    return new InMemoryCoachEngineLog_Factory(clockProvider);
  }

  public static InMemoryCoachEngineLog newInstance(Clock clock) {
    return new InMemoryCoachEngineLog(clock);
  }

  @Override
  public InMemoryCoachEngineLog get() {
    return newInstance(clockProvider.get());
  }
}
