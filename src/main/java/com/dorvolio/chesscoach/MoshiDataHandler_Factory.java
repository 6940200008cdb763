/*
 * Builds MoshiDataHandler objects from a Clock, a SoundVolume and a Moshi instance, fetched from
 * their providers in that order on every get(). No instance is kept, so each get() returns a new
 * handler.
 */
package com.dorvolio.chesscoach;

import com.squareup.moshi.Moshi;

import com.dorvolio.chesscoach.speech.SoundVolume;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class MoshiDataHandler_Factory implements Factory<MoshiDataHandler> {
  private final Provider<Clock> clockProvider;

  private final Provider<SoundVolume> soundVolumeProvider;

  private final Provider<Moshi> moshiProvider;

  public MoshiDataHandler_Factory(Provider<Clock> clockProvider,
      Provider<SoundVolume> soundVolumeProvider,
      Provider<Moshi> moshiProvider) {
    this.clockProvider = clockProvider;
    this.soundVolumeProvider = soundVolumeProvider;
    this.moshiProvider = moshiProvider;
  }

  public static MoshiDataHandler_Factory create(Provider<Clock> clockProvider,
      Provider<SoundVolume> soundVolumeProvider,
      Provider<Moshi> moshiProvider) {
    return new MoshiDataHandler_Factory(clockProvider, soundVolumeProvider, moshiProvider);
  }

  /**
   * Constructor arguments are positional: clock, soundVolume, moshi.
   */
  public static MoshiDataHandler newInstance(Clock clock, SoundVolume soundVolume, Moshi moshi) {
    return new MoshiDataHandler(clock, soundVolume, moshi);
  }

  @Override
  public MoshiDataHandler get() {
    // Each provider is called once per get(); one that throws stops construction before later
    // providers run.
    return newInstance(clockProvider.get(), soundVolumeProvider.get(), moshiProvider.get());
  }
}
