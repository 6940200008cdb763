/*
 * Builds SoundVolumeImpl for Dagger from a Context provider: create() wraps the provider, and
 * get() resolves a Context and passes it to newInstance(), producing a new SoundVolumeImpl on
 * every call.
 */
package com.dorvolio.chesscoach.speech;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SoundVolumeImpl_Factory implements Factory<SoundVolumeImpl> {
  private final Provider<Context> contextProvider;

  public SoundVolumeImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SoundVolumeImpl get() {
    return newInstance(contextProvider.get());
  }

  public static SoundVolumeImpl_Factory create(Provider<Context> contextProvider) {
    return new SoundVolumeImpl_Factory(contextProvider);
  }

  public static SoundVolumeImpl newInstance(Context context) {
    return new SoundVolumeImpl(context);
  }
}
