package com.dorvolio.chesscoach;

import android.content.Context;

import ia.c_2;

import ya.a_2;

/**
 * Every get() builds a new AndroidAppReview from whatever Context the provider returns at that
 * moment.
 */
public final class AndroidAppReview_Factory implements c_2 {
  private final a_2 contextProvider;

  public AndroidAppReview_Factory(a_2 contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static AndroidAppReview_Factory create(a_2 contextProvider) {
    return new AndroidAppReview_Factory(contextProvider);
  }

  public static AndroidAppReview newInstance(Context context) {
    return new AndroidAppReview(context);
  }

  @Override
  public AndroidAppReview get() {
    return newInstance((Context) contextProvider.get());
  }
}
