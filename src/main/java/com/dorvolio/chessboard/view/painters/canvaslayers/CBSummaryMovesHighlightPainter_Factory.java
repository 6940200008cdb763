package com.dorvolio.chessboard.view.painters.canvaslayers;

import ia.c_2;

import ya.a_2;

public final class CBSummaryMovesHighlightPainter_Factory implements c_2 {
  private final a_2 movesProvProvider;

  public CBSummaryMovesHighlightPainter_Factory(a_2 movesProvProvider) {
    this.movesProvProvider = movesProvProvider;
  }

  public static CBSummaryMovesHighlightPainter_Factory create(
      a_2 movesProvProvider) {
    return new CBSummaryMovesHighlightPainter_Factory(movesProvProvider);
  }

  /**
   * Takes the a_2 itself rather than a value from it. get() passes the held source through without
   * calling its get().
   */
  public static CBSummaryMovesHighlightPainter newInstance(a_2 movesProv) {
    return new CBSummaryMovesHighlightPainter(movesProv);
  }

  @Override
  public CBSummaryMovesHighlightPainter get() {
    return newInstance(movesProvProvider);
  }
}
