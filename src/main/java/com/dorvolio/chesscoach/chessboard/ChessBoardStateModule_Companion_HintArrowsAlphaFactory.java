/*
 * Supplies the hint-arrow alpha as a Dagger Factory of Float: get pulls a ChessBoardStateHolder
 * from the provider and passes it to ChessBoardStateModule.Companion.hintArrowsAlpha.
 */
package com.dorvolio.chesscoach.chessboard;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ChessBoardStateModule_Companion_HintArrowsAlphaFactory implements Factory<Float> {
  private final Provider<ChessBoardStateHolder> holderProvider;

  public ChessBoardStateModule_Companion_HintArrowsAlphaFactory(
      Provider<ChessBoardStateHolder> holderProvider) {
    this.holderProvider = holderProvider;
  }

  @Override
  public Float get() {
    // The holder is requested from the provider on every call, and the float result is autoboxed
    // to Float.
    return hintArrowsAlpha(holderProvider.get());
  }

  public static ChessBoardStateModule_Companion_HintArrowsAlphaFactory create(
      Provider<ChessBoardStateHolder> holderProvider) {
    return new ChessBoardStateModule_Companion_HintArrowsAlphaFactory(holderProvider);
  }

  /**
   * Static route to the same value for callers that already have a holder and need no provider.
   */
  public static float hintArrowsAlpha(ChessBoardStateHolder holder) {
    return ChessBoardStateModule.Companion.hintArrowsAlpha(holder);
  }
}
