package com.dorvolio.chessboard.view.painters;

import com.dorvolio.chessboard.view.painters.canvaslayers.CBViewBoardPainter;
import com.dorvolio.chessboard.view.painters.canvaslayers.CBViewCoordinatesPainter;
import com.dorvolio.chessboard.view.painters.canvaslayers.CBViewHighlightsPainter;

import ia.c_2;

import ya.a_2;

/**
 * Builds a CBCustomViewPaintersBoard from three painters fetched through a_2 sources. Nothing is
 * cached, so each get() returns a new board.
 */
public final class CBCustomViewPaintersBoard_Factory implements c_2 {
  private final a_2 boardPainterProvider;

  private final a_2 coordinatesPainterProvider;

  private final a_2 highlightsPainterProvider;

  public CBCustomViewPaintersBoard_Factory(
      a_2 boardPainterProvider,
      a_2 coordinatesPainterProvider,
      a_2 highlightsPainterProvider) {
    this.boardPainterProvider = boardPainterProvider;
    this.coordinatesPainterProvider = coordinatesPainterProvider;
    this.highlightsPainterProvider = highlightsPainterProvider;
  }

  /**
   * All three parameters share type a_2, so a swapped order still compiles and only fails at the
   * casts in get().
   */
  public static CBCustomViewPaintersBoard_Factory create(
      a_2 boardPainterProvider,
      a_2 coordinatesPainterProvider,
      a_2 highlightsPainterProvider) {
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
