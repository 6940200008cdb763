/*
 * Exposes whether board interaction is enabled, as read by ChessBoardStateModule.Companion from a
 * ChessBoardStateHolder. The flag is resolved again on every get().
 */
package com.dorvolio.chesscoach.chessboard;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChessBoardStateModule_Companion_IsBoardInteractionEnabledFactory implements Factory<Boolean> {
  private final Provider<ChessBoardStateHolder> holderProvider;

  public ChessBoardStateModule_Companion_IsBoardInteractionEnabledFactory(
      Provider<ChessBoardStateHolder> holderProvider) {
    this.holderProvider = holderProvider;
  }

  @Override
  public Boolean get() {
    // isBoardInteractionEnabled returns a primitive boolean, which is boxed to Boolean here. Being
    // primitive it cannot be null, so no null check is made.
    return isBoardInteractionEnabled(holderProvider.get());
  }

  public static ChessBoardStateModule_Companion_IsBoardInteractionEnabledFactory create(
      Provider<ChessBoardStateHolder> holderProvider) {
    return new ChessBoardStateModule_Companion_IsBoardInteractionEnabledFactory(holderProvider);
  }

  public static boolean isBoardInteractionEnabled(ChessBoardStateHolder holder) {
    return ChessBoardStateModule.Companion.isBoardInteractionEnabled(holder);
  }
}
