package com.dorvolio.chesscoach;

import android.content.Context;

import ia.c_2;

import ya.a_2;

/**
 * Every get() builds a new AndroidCoachEngineScript from the two providers.
 */
public final class AndroidCoachEngineScript_Factory implements c_2 {
  private final a_2 contextProvider;

  private final a_2 analyticsProvider;

  public AndroidCoachEngineScript_Factory(a_2 contextProvider,
      a_2 analyticsProvider) {
    this.contextProvider = contextProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static AndroidCoachEngineScript_Factory create(a_2 contextProvider,
      a_2 analyticsProvider) {
    return new AndroidCoachEngineScript_Factory(contextProvider, analyticsProvider);
  }

  public static AndroidCoachEngineScript newInstance(Context context, Analytics analytics) {
    return new AndroidCoachEngineScript(context, analytics);
  }

  @Override
  public AndroidCoachEngineScript get() {
    // The providers are queried in argument order, context first and analytics second. A wrong
    // type throws ClassCastException.
    return newInstance((Context) contextProvider.get(), (Analytics) analyticsProvider.get());
  }
}
