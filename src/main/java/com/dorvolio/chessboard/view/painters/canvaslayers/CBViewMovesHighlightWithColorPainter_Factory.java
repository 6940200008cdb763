package com.dorvolio.chessboard.view.painters.canvaslayers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CBViewMovesHighlightWithColorPainter_Factory implements Factory {
  private final Provider movesProvProvider;

  public CBViewMovesHighlightWithColorPainter_Factory(Provider movesProvProvider) {
    this.movesProvProvider = movesProvProvider;
  }

  public static CBViewMovesHighlightWithColorPainter_Factory create(
      Provider movesProvProvider) {
    return new CBViewMovesHighlightWithColorPainter_Factory(movesProvProvider);
  }

  /**
   * The parameter is an Provider source. get() forwards movesProvProvider unchanged, so this factory
   * reads no value from it when building the painter.
   */
  public static CBViewMovesHighlightWithColorPainter newInstance(
      Provider movesProv) {
    return new CBViewMovesHighlightWithColorPainter(movesProv);
  }

  @Override
  public CBViewMovesHighlightWithColorPainter get() {
    return newInstance(movesProvProvider);
  }
}
