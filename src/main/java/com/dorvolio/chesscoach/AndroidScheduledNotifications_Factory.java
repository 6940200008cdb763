package com.dorvolio.chesscoach;

import android.content.Context;

import ia.c_2;

import ya.a_2;

/**
 * Every get() builds a new AndroidScheduledNotifications instance from a context and a Clock.
 */
public final class AndroidScheduledNotifications_Factory implements c_2 {
  private final a_2 contextProvider;

  private final a_2 clockProvider;

  public AndroidScheduledNotifications_Factory(a_2 contextProvider,
      a_2 clockProvider) {
    this.contextProvider = contextProvider;
    this.clockProvider = clockProvider;
  }

  public static AndroidScheduledNotifications_Factory create(a_2 contextProvider,
      a_2 clockProvider) {
    return new AndroidScheduledNotifications_Factory(contextProvider, clockProvider);
  }

  public static AndroidScheduledNotifications newInstance(Context context, Clock clock) {
    return new AndroidScheduledNotifications(context, clock);
  }

  @Override
  public AndroidScheduledNotifications get() {
    // Context is fetched before Clock. A provider returning the wrong type fails at its cast.
    return newInstance((Context) contextProvider.get(), (Clock) clockProvider.get());
  }
}
