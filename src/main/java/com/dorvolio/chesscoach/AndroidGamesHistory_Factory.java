package com.dorvolio.chesscoach;

import android.content.Context;

import ia.c_2;

import ya.a_2;

/**
 * Every get() builds a new AndroidGamesHistory from whatever Context the provider returns at that
 * moment.
 */
public final class AndroidGamesHistory_Factory implements c_2 {
  private final a_2 contextProvider;

  public AndroidGamesHistory_Factory(a_2 contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static AndroidGamesHistory_Factory create(a_2 contextProvider) {
    return new AndroidGamesHistory_Factory(contextProvider);
  }

  public static AndroidGamesHistory newInstance(Context context) {
    return new AndroidGamesHistory(context);
  }

  @Override
  public AndroidGamesHistory get() {
    return newInstance((Context) contextProvider.get());
  }
}
