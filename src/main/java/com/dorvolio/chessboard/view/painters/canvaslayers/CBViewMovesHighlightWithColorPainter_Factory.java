package com.dorvolio.chessboard.view.painters.canvaslayers;

import ia.c_2;

import ya.a_2;

public final class CBViewMovesHighlightWithColorPainter_Factory implements c_2 {
  private final a_2 movesProvProvider;

  public CBViewMovesHighlightWithColorPainter_Factory(a_2 movesProvProvider) {
    this.movesProvProvider = movesProvProvider;
  }

  public static CBViewMovesHighlightWithColorPainter_Factory create(
      a_2 movesProvProvider) {
    return new CBViewMovesHighlightWithColorPainter_Factory(movesProvProvider);
  }

  /**
   * The parameter is an a_2 source. get() forwards movesProvProvider unchanged, so this factory
   * reads no value from it when building the painter.
   */
  public static CBViewMovesHighlightWithColorPainter newInstance(
      a_2 movesProv) {
    return new CBViewMovesHighlightWithColorPainter(movesProv);
  }

  @Override
  public CBViewMovesHighlightWithColorPainter get() {
    return newInstance(movesProvProvider);
  }
}
