/*
 * Supplies AppMusicPlayerImplementation instances for Dagger. get reads a Context from the stored
 * provider and passes it to newInstance, so each get call constructs a new player. The static
 * create and newInstance let callers build the factory or a player directly.
 */
package com.dorvolio.chesscoach.music;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppMusicPlayerImplementation_Factory implements Factory<AppMusicPlayerImplementation> {
  private final Provider<Context> contextProvider;

  public AppMusicPlayerImplementation_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AppMusicPlayerImplementation get() {
    // The factory keeps no player, so two get calls return two separate player objects.
    return newInstance(contextProvider.get());
  }

  public static AppMusicPlayerImplementation_Factory create(
      Provider<Context> contextProvider) {
    return new AppMusicPlayerImplementation_Factory(contextProvider);
  }

  public static AppMusicPlayerImplementation newInstance(Context context) {
    return new AppMusicPlayerImplementation(context);
  }
}
