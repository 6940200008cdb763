package com.dorvolio.chessboard.view.painters;

import com.dorvolio.chessboard.view.painters.canvaslayers.CBViewBoardPainter;
import com.dorvolio.chessboard.view.painters.canvaslayers.CBViewCoordinatesPainter;
import com.dorvolio.chessboard.view.painters.canvaslayers.CBViewHighlightsPainter;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a CBCustomViewPaintersBoard from three painters fetched through Provider sources. Nothing is
 * cached, so each get() returns a new board.
 */
public final class CBCustomViewPaintersBoard_Factory implements Factory {
  private final Provider boardPainterProvider;

  private final Provider coordinatesPainterProvider;

  private final Provider highlightsPainterProvider;

  public CBCustomViewPaintersBoard_Factory(
      Provider boardPainterProvider,
      Provider coordinatesPainterProvider,
      Provider highlightsPainterProvider) {
    this.boardPainterProvider = boardPainterProvider;
    this.coordinatesPainterProvider = coordinatesPainterProvider;
    this.highlightsPainterProvider = highlightsPainterProvider;
  }

  /**
   * All three parameters share type Provider, so a swapped order still compiles and only fails at the
   * casts in get().
   */
  public static CBCustomViewPaintersBoard_Factory create(
      Provider boardPainterProvider,
      Provider coordinatesPainterProvider,
      Provider highlightsPainterProvider) {
    return new CBCustomViewPaintersBoard_Factory(boardPainterProvider, coordinatesPainterProvider, highlightsPainterProvider);
  }

  public static CBCustomViewPaintersBoard newInstance(CBViewBoardPainter boardPainter,
      CBViewCoordinatesPainter coordinatesPainter, CBViewHighlightsPainter highlightsPainter) {
    return new CBCustomViewPaintersBoard(boardPainter, coordinatesPainter, highlightsPainter);
  }

  @Override
  public CBCustomViewPaintersBoard get() {
    return newInstance((CBViewBoardPainter) boardPainterProvider.get(), (CBViewCoordinatesPainter) coordinatesPainterProvider.get(), (CBViewHighlightsPainter) highlightsPainterProvider.get());
  }
}
