package com.dorvolio.chesscoach.speech;

import android.content.Context;

import factory.ProviderFactory;

import provider.LegalMovesProvider;

public final class SoundVolumeImpl_Factory implements ProviderFactory<SoundVolumeImpl> {
  private final LegalMovesProvider<Context> contextProvider;

  public SoundVolumeImpl_Factory(LegalMovesProvider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SoundVolumeImpl get() {
    // Reads the context provider on every call and returns a new SoundVolumeImpl; this factory
    // keeps no instance.
    return newInstance(contextProvider.get());
  }

  public static SoundVolumeImpl_Factory create(LegalMovesProvider<Context> contextProvider) {
    return new SoundVolumeImpl_Factory(contextProvider);
  }

  public static SoundVolumeImpl newInstance(Context context) {
    return new SoundVolumeImpl(context);
  }
}
