/*
 * Exposes the BoardArrows that ChessBoardStateModule.Companion takes from a ChessBoardStateHolder.
 * get() resolves the holder and delegates to hintArrows(), which returns the module's result after
 * a null check.
 */
package com.dorvolio.chesscoach.chessboard;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChessBoardStateModule_Companion_HintArrowsFactory implements Factory<BoardArrows> {
  private final Provider<ChessBoardStateHolder> holderProvider;

  public ChessBoardStateModule_Companion_HintArrowsFactory(
      Provider<ChessBoardStateHolder> holderProvider) {
    this.holderProvider = holderProvider;
  }

  @Override
  public BoardArrows get() {
    return hintArrows(holderProvider.get());
  }

  public static ChessBoardStateModule_Companion_HintArrowsFactory create(
      Provider<ChessBoardStateHolder> holderProvider) {
    return new ChessBoardStateModule_Companion_HintArrowsFactory(holderProvider);
  }

  public static BoardArrows hintArrows(ChessBoardStateHolder holder) {
    BoardArrows arrows = ChessBoardStateModule.Companion.hintArrows(holder);
    // Null from the module method throws NullPointerException here instead of reaching a consumer.
    Preconditions.checkNotNullFromProvides(arrows);
    return arrows;
  }
}
