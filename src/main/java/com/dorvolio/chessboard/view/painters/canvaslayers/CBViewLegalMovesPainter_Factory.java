package com.dorvolio.chessboard.view.painters.canvaslayers;

import dagger.internal.Factory;

import kotlin.jvm.functions.Function0;

import javax.inject.Provider;

public final class CBViewLegalMovesPainter_Factory implements Factory {
  private final Provider availableMovesProvProvider;

  private final Provider showLegalMovesProvider;

  public CBViewLegalMovesPainter_Factory(Provider availableMovesProvProvider,
      Provider showLegalMovesProvider) {
    this.availableMovesProvProvider = availableMovesProvProvider;
    this.showLegalMovesProvider = showLegalMovesProvider;
  }

  public static CBViewLegalMovesPainter_Factory create(
      Provider availableMovesProvProvider,
      Provider showLegalMovesProvider) {
    return new CBViewLegalMovesPainter_Factory(availableMovesProvProvider, showLegalMovesProvider);
  }

  public static CBViewLegalMovesPainter newInstance(Provider availableMovesProv,
      Function0 showLegalMoves) {
    return new CBViewLegalMovesPainter(availableMovesProv, showLegalMoves);
  }

  @Override
  public CBViewLegalMovesPainter get() {
    // The two inputs are handled differently. The available-moves source is passed as an Provider
    // without being read, whereas showLegalMoves is fetched once per get() and must be a Function0
    // or the cast throws.
    return newInstance(availableMovesProvProvider, (Function0) showLegalMovesProvider.get());
  }
}
