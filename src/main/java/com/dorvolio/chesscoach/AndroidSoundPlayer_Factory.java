package com.dorvolio.chesscoach;

import android.content.Context;

import ia.c_2;

import ya.a_2;

/**
 * Every get() builds a new AndroidSoundPlayer from whatever Context the provider returns at that
 * moment.
 */
public final class AndroidSoundPlayer_Factory implements c_2 {
  private final a_2 contextProvider;

  public AndroidSoundPlayer_Factory(a_2 contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static AndroidSoundPlayer_Factory create(a_2 contextProvider) {
    return new AndroidSoundPlayer_Factory(contextProvider);
  }

  public static AndroidSoundPlayer newInstance(Context context) {
    return new AndroidSoundPlayer(context);
  }

  @Override
  public AndroidSoundPlayer get() {
    return newInstance((Context) contextProvider.get());
  }
}
