package com.dorvolio.chessboard.view.painters.canvaslayers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CBViewKeyMoveHintsPainter_Factory implements Factory {
  private final Provider moveArrowsProvProvider;

  public CBViewKeyMoveHintsPainter_Factory(Provider moveArrowsProvProvider) {
    this.moveArrowsProvProvider = moveArrowsProvProvider;
  }

  public static CBViewKeyMoveHintsPainter_Factory create(
      Provider moveArrowsProvProvider) {
    return new CBViewKeyMoveHintsPainter_Factory(moveArrowsProvProvider);
  }

  public static CBViewKeyMoveHintsPainter newInstance(Provider moveArrowsProv) {
    return new CBViewKeyMoveHintsPainter(moveArrowsProv);
  }

  @Override
  public CBViewKeyMoveHintsPainter get() {
    // The Provider source itself is handed to the painter, not a value fetched from it, so this factory
    // never calls its get().
    return newInstance(moveArrowsProvProvider);
  }
}
