/*
 * Supplies CBPlayableViewPaintersBoard, built around a single moves-highlight painter. create()
 * wraps the given provider. get() resolves that provider once per call and passes the painter to
 * newInstance(). Each get() therefore yields a new board object holding whatever painter the
 * provider returned at that moment.
 */
package com.dorvolio.chesscoach.board.view.painters;

import com.dorvolio.chesscoach.board.view.painters.canvaslayers.CBViewMovesHighlightWithColorPainter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CBPlayableViewPaintersBoard_Factory implements Factory<CBPlayableViewPaintersBoard> {
  private final Provider<CBViewMovesHighlightWithColorPainter> movesToHighlightWithColorPainterProvider;

  public CBPlayableViewPaintersBoard_Factory(
      Provider<CBViewMovesHighlightWithColorPainter> movesToHighlightWithColorPainterProvider) {
    this.movesToHighlightWithColorPainterProvider = movesToHighlightWithColorPainterProvider;
  }

  @Override
  public CBPlayableViewPaintersBoard get() {
    // The painter is resolved here rather than passed on as a provider, so the board keeps one
    // fixed painter instance.
    return newInstance(movesToHighlightWithColorPainterProvider.get());
  }

  public static CBPlayableViewPaintersBoard_Factory create(
      Provider<CBViewMovesHighlightWithColorPainter> movesToHighlightWithColorPainterProvider) {
    return new CBPlayableViewPaintersBoard_Factory(movesToHighlightWithColorPainterProvider);
  }

  public static CBPlayableViewPaintersBoard newInstance(
      CBViewMovesHighlightWithColorPainter movesToHighlightWithColorPainter) {
    return new CBPlayableViewPaintersBoard(movesToHighlightWithColorPainter);
  }
}
