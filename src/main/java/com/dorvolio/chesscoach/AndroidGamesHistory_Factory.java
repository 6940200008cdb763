/*
 * Makes a new AndroidGamesHistory on every get() by fetching a Context from the stored provider
 * and passing it to newInstance.
 */
package com.dorvolio.chesscoach;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AndroidGamesHistory_Factory implements Factory<AndroidGamesHistory> {
  private final Provider contextProvider;

  public AndroidGamesHistory_Factory(Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static AndroidGamesHistory_Factory create(Provider contextProvider) {
    return new AndroidGamesHistory_Factory(contextProvider);
  }

  /**
   * Callers that hold a Context can build the object directly, without the provider.
   */
  public static AndroidGamesHistory newInstance(Context context) {
    return new AndroidGamesHistory(context);
  }

  @Override
  public AndroidGamesHistory get() {
    return newInstance((Context) contextProvider.get());
  }
}
