/*
 * Builds AndroidScheduledNotifications from a Context and a Clock, each supplied by its own
 * provider. Construction only records the providers; get() reads both, in constructor order, and
 * hands them to newInstance.
 */
package com.dorvolio.chesscoach;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AndroidScheduledNotifications_Factory implements Factory<AndroidScheduledNotifications> {
  private final Provider contextProvider;

  private final Provider clockProvider;

  public AndroidScheduledNotifications_Factory(Provider contextProvider,
      Provider clockProvider) {
    this.contextProvider = contextProvider;
    this.clockProvider = clockProvider;
  }

  public static AndroidScheduledNotifications_Factory create(Provider contextProvider,
      Provider clockProvider) {
    return new AndroidScheduledNotifications_Factory(contextProvider, clockProvider);
  }

  public static AndroidScheduledNotifications newInstance(Context context, Clock clock) {
    return new AndroidScheduledNotifications(context, clock);
  }

  @Override
  public AndroidScheduledNotifications get() {
    // The Clock here comes from whatever provider was passed in, such as a clock-providing
    // factory, so a test can supply a different clock without touching this class.
    return newInstance((Context) contextProvider.get(), (Clock) clockProvider.get());
  }
}
