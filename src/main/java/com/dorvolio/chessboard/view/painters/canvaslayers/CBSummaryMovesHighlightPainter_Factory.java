package com.dorvolio.chessboard.view.painters.canvaslayers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CBSummaryMovesHighlightPainter_Factory implements Factory {
  private final Provider movesProvProvider;

  public CBSummaryMovesHighlightPainter_Factory(Provider movesProvProvider) {
    this.movesProvProvider = movesProvProvider;
  }

  public static CBSummaryMovesHighlightPainter_Factory create(
      Provider movesProvProvider) {
    return new CBSummaryMovesHighlightPainter_Factory(movesProvProvider);
  }

  /**
   * Takes the Provider itself rather than a value from it. get() passes the held source through without
   * calling its get().
   */
  public static CBSummaryMovesHighlightPainter newInstance(Provider movesProv) {
    return new CBSummaryMovesHighlightPainter(movesProv);
  }

  @Override
  public CBSummaryMovesHighlightPainter get() {
    return newInstance(movesProvProvider);
  }
}
