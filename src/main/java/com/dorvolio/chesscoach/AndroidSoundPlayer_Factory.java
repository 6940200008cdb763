/*
 * Creates an AndroidSoundPlayer from a Context fetched through the provider on each get(), with no
 * caching.
 */
package com.dorvolio.chesscoach;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AndroidSoundPlayer_Factory implements Factory<AndroidSoundPlayer> {
  /**
   * The provider is typed Provider<Context>, so the compiler checks what the constructor and
   * create accept.
   */
  private final Provider<Context> contextProvider;

  public AndroidSoundPlayer_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static AndroidSoundPlayer_Factory create(Provider<Context> contextProvider) {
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
