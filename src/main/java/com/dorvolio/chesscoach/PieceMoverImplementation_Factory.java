/*
 * Creates PieceMoverImplementation objects around a SoundPlayer taken from its provider.
 */
package com.dorvolio.chesscoach;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PieceMoverImplementation_Factory implements Factory<PieceMoverImplementation> {
  private final Provider<SoundPlayer> soundPlayerProvider;

  public PieceMoverImplementation_Factory(Provider<SoundPlayer> soundPlayerProvider) {
    this.soundPlayerProvider = soundPlayerProvider;
  }

  public static PieceMoverImplementation_Factory create(
      Provider<SoundPlayer> soundPlayerProvider) {
    return new PieceMoverImplementation_Factory(soundPlayerProvider);
  }

  public static PieceMoverImplementation newInstance(SoundPlayer soundPlayer) {
    return new PieceMoverImplementation(soundPlayer);
  }

  @Override
  public PieceMoverImplementation get() {
    // Calls the SoundPlayer provider on every get() and returns a new PieceMoverImplementation
    // each time; the SoundPlayer is shared only if its provider returns the same object.
    return newInstance(soundPlayerProvider.get());
  }
}
