/*
 * Assembles DrWolfChessBoardPainters from a BlackSquaresBoardPainter, a moves-highlight-with-color
 * painter and a HighlightedSquaresPainter. get() resolves the three providers each time it is
 * called and passes the results through newInstance to the constructor. The product's type matches
 * the boardPainter dependency taken by DrWolfChessBoardDependencies_Factory.
 */
package com.dorvolio.chesscoach.chessboard;

import com.dorvolio.chesscoach.board.view.painters.canvaslayers.CBViewMovesHighlightWithColorPainter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DrWolfChessBoardPainters_Factory implements Factory<DrWolfChessBoardPainters> {
  private final Provider<BlackSquaresBoardPainter> boardPainterProvider;

  private final Provider<CBViewMovesHighlightWithColorPainter> movesToHighlightWithColorPainterProvider;

  private final Provider<HighlightedSquaresPainter> highlightedSquaresPainterProvider;

  public DrWolfChessBoardPainters_Factory(Provider<BlackSquaresBoardPainter> boardPainterProvider,
      Provider<CBViewMovesHighlightWithColorPainter> movesToHighlightWithColorPainterProvider,
      Provider<HighlightedSquaresPainter> highlightedSquaresPainterProvider) {
    this.boardPainterProvider = boardPainterProvider;
    this.movesToHighlightWithColorPainterProvider = movesToHighlightWithColorPainterProvider;
    this.highlightedSquaresPainterProvider = highlightedSquaresPainterProvider;
  }

  @Override
  public DrWolfChessBoardPainters get() {
    // A fresh DrWolfChessBoardPainters is built on every call; the three providers are resolved in
    // argument order.
    return newInstance(boardPainterProvider.get(), movesToHighlightWithColorPainterProvider.get(), highlightedSquaresPainterProvider.get());
  }

  public static DrWolfChessBoardPainters_Factory create(
      Provider<BlackSquaresBoardPainter> boardPainterProvider,
      Provider<CBViewMovesHighlightWithColorPainter> movesToHighlightWithColorPainterProvider,
      Provider<HighlightedSquaresPainter> highlightedSquaresPainterProvider) {
    return new DrWolfChessBoardPainters_Factory(boardPainterProvider, movesToHighlightWithColorPainterProvider, highlightedSquaresPainterProvider);
  }

  /**
   * The middle parameter is named movesHighlightPainter here, but in get() it receives the value
   * from movesToHighlightWithColorPainterProvider.
   */
  public static DrWolfChessBoardPainters newInstance(BlackSquaresBoardPainter boardPainter,
      CBViewMovesHighlightWithColorPainter movesHighlightPainter,
      HighlightedSquaresPainter highlightedSquaresPainter) {
    return new DrWolfChessBoardPainters(boardPainter, movesHighlightPainter, highlightedSquaresPainter);
  }
}
