/*
 * Assembles a CBPlayableViewPaintersBoard from eight canvas-layer painters, each pulled from its
 * own Provider. create() and the constructor only store the sources, and no painter is fetched
 * until get(), which reads all eight, casts each to its painter type and hands them to
 * newInstance. Nothing is cached here, so every get() asks each source again and builds a new
 * board; whether the painters inside are shared depends only on what the sources return.
 */
package com.dorvolio.chessboard.view.painters;

import com.dorvolio.chessboard.view.painters.canvaslayers.CBViewBoardPainter;
import com.dorvolio.chessboard.view.painters.canvaslayers.CBViewCoordinatesPainter;
import com.dorvolio.chessboard.view.painters.canvaslayers.CBViewHighlightsPainter;
import com.dorvolio.chessboard.view.painters.canvaslayers.CBViewKeyMoveHintsPainter;
import com.dorvolio.chessboard.view.painters.canvaslayers.CBViewLegalMovesPainter;
import com.dorvolio.chessboard.view.painters.canvaslayers.CBViewMoveFeedbackHighlightPainter;
import com.dorvolio.chessboard.view.painters.canvaslayers.CBViewMovesHighlightWithColorPainter;
import com.dorvolio.chessboard.view.painters.canvaslayers.CBViewPremovesPainter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CBPlayableViewPaintersBoard_Factory implements Factory {
  /**
   * The eight fields keep the same order as newInstance's parameters, and get() depends on that
   * order to pair each source with the right cast.
   */
  private final Provider boardPainterProvider;

  private final Provider coordinatesPainterProvider;

  private final Provider highlightsPainterProvider;

  private final Provider premovesPainterProvider;

  private final Provider legalMovesPainterProvider;

  private final Provider movesToHighlightWithColorPainterProvider;

  private final Provider moveFeedbackPainterProvider;

  private final Provider keyMoveHintsPainterProvider;

  /**
   * The eight sources share type Provider, so the compiler cannot catch a reordering. Each argument's
   * position must match the field it fills, or get() throws ClassCastException at the first
   * mismatched cast.
   */
  public CBPlayableViewPaintersBoard_Factory(
      Provider boardPainterProvider,
      Provider coordinatesPainterProvider,
      Provider highlightsPainterProvider,
      Provider premovesPainterProvider,
      Provider legalMovesPainterProvider,
      Provider movesToHighlightWithColorPainterProvider,
      Provider moveFeedbackPainterProvider,
      Provider keyMoveHintsPainterProvider) {
    this.boardPainterProvider = boardPainterProvider;
    this.coordinatesPainterProvider = coordinatesPainterProvider;
    this.highlightsPainterProvider = highlightsPainterProvider;
    this.premovesPainterProvider = premovesPainterProvider;
    this.legalMovesPainterProvider = legalMovesPainterProvider;
    this.movesToHighlightWithColorPainterProvider = movesToHighlightWithColorPainterProvider;
    this.moveFeedbackPainterProvider = moveFeedbackPainterProvider;
    this.keyMoveHintsPainterProvider = keyMoveHintsPainterProvider;
  }

  /**
   * A static route to the constructor with the identical argument order; it adds no checks, so a
   * wrongly placed source only shows up when get() runs.
   */
  public static CBPlayableViewPaintersBoard_Factory create(
      Provider boardPainterProvider,
      Provider coordinatesPainterProvider,
      Provider highlightsPainterProvider,
      Provider premovesPainterProvider,
      Provider legalMovesPainterProvider,
      Provider movesToHighlightWithColorPainterProvider,
      Provider moveFeedbackPainterProvider,
      Provider keyMoveHintsPainterProvider) {
    return new CBPlayableViewPaintersBoard_Factory(boardPainterProvider, coordinatesPainterProvider, highlightsPainterProvider, premovesPainterProvider, legalMovesPainterProvider, movesToHighlightWithColorPainterProvider, moveFeedbackPainterProvider, keyMoveHintsPainterProvider);
  }

  /**
   * Unlike create(), this takes typed painters, so the compiler checks each argument's type here
   * and no cast can fail on this path.
   */
  public static CBPlayableViewPaintersBoard newInstance(CBViewBoardPainter boardPainter,
      CBViewCoordinatesPainter coordinatesPainter, CBViewHighlightsPainter highlightsPainter,
      CBViewPremovesPainter premovesPainter, CBViewLegalMovesPainter legalMovesPainter,
      CBViewMovesHighlightWithColorPainter movesToHighlightWithColorPainter,
      CBViewMoveFeedbackHighlightPainter moveFeedbackPainter,
      CBViewKeyMoveHintsPainter keyMoveHintsPainter) {
    return new CBPlayableViewPaintersBoard(boardPainter, coordinatesPainter, highlightsPainter, premovesPainter, legalMovesPainter, movesToHighlightWithColorPainter, moveFeedbackPainter, keyMoveHintsPainter);
  }

  @Override
  public CBPlayableViewPaintersBoard get() {
    // Java evaluates the arguments left to right, so the sources are called once each in field
    // order; if one throws, the sources after it are never called and no board is built.
    return newInstance((CBViewBoardPainter) boardPainterProvider.get(), (CBViewCoordinatesPainter) coordinatesPainterProvider.get(), (CBViewHighlightsPainter) highlightsPainterProvider.get(), (CBViewPremovesPainter) premovesPainterProvider.get(), (CBViewLegalMovesPainter) legalMovesPainterProvider.get(), (CBViewMovesHighlightWithColorPainter) movesToHighlightWithColorPainterProvider.get(), (CBViewMoveFeedbackHighlightPainter) moveFeedbackPainterProvider.get(), (CBViewKeyMoveHintsPainter) keyMoveHintsPainterProvider.get());
  }
}
