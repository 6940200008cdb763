package com.dorvolio.chessboard.view.painters;

import com.dorvolio.chessboard.view.painters.canvaslayers.CBViewBoardPainter;
import com.dorvolio.chessboard.view.painters.canvaslayers.CBViewCoordinatesPainter;
import com.dorvolio.chessboard.view.painters.canvaslayers.CBViewHighlightsPainter;
import com.dorvolio.chessboard.view.painters.canvaslayers.CBViewKeyMoveHintsPainter;
import com.dorvolio.chessboard.view.painters.canvaslayers.CBViewLegalMovesPainter;
import com.dorvolio.chessboard.view.painters.canvaslayers.CBViewMoveFeedbackHighlightPainter;
import com.dorvolio.chessboard.view.painters.canvaslayers.CBViewMovesHighlightWithColorPainter;
import com.dorvolio.chessboard.view.painters.canvaslayers.CBViewPremovesPainter;

import ia.c_2;

import ya.a_2;

/**
 * Assembles a CBPlayableViewPaintersBoard from eight painters. Every get() fetches all eight again
 * and builds a new board; nothing is cached here.
 */
public final class CBPlayableViewPaintersBoard_Factory implements c_2 {
  private final a_2 boardPainterProvider;

  private final a_2 coordinatesPainterProvider;

  private final a_2 highlightsPainterProvider;

  private final a_2 premovesPainterProvider;

  private final a_2 legalMovesPainterProvider;

  private final a_2 movesToHighlightWithColorPainterProvider;

  private final a_2 moveFeedbackPainterProvider;

  private final a_2 keyMoveHintsPainterProvider;

  /**
   * The eight sources share type a_2, so the compiler cannot catch a reordering. Each argument's
   * position must match the field it fills, or get() throws ClassCastException at the first
   * mismatched cast.
   */
  public CBPlayableViewPaintersBoard_Factory(
      a_2 boardPainterProvider,
      a_2 coordinatesPainterProvider,
      a_2 highlightsPainterProvider,
      a_2 premovesPainterProvider,
      a_2 legalMovesPainterProvider,
      a_2 movesToHighlightWithColorPainterProvider,
      a_2 moveFeedbackPainterProvider,
      a_2 keyMoveHintsPainterProvider) {
    this.boardPainterProvider = boardPainterProvider;
    this.coordinatesPainterProvider = coordinatesPainterProvider;
    this.highlightsPainterProvider = highlightsPainterProvider;
    this.premovesPainterProvider = premovesPainterProvider;
    this.legalMovesPainterProvider = legalMovesPainterProvider;
    this.movesToHighlightWithColorPainterProvider = movesToHighlightWithColorPainterProvider;
    this.moveFeedbackPainterProvider = moveFeedbackPainterProvider;
    this.keyMoveHintsPainterProvider = keyMoveHintsPainterProvider;
  }

  public static CBPlayableViewPaintersBoard_Factory create(
      a_2 boardPainterProvider,
      a_2 coordinatesPainterProvider,
      a_2 highlightsPainterProvider,
      a_2 premovesPainterProvider,
      a_2 legalMovesPainterProvider,
      a_2 movesToHighlightWithColorPainterProvider,
      a_2 moveFeedbackPainterProvider,
      a_2 keyMoveHintsPainterProvider) {
    return new CBPlayableViewPaintersBoard_Factory(boardPainterProvider, coordinatesPainterProvider, highlightsPainterProvider, premovesPainterProvider, legalMovesPainterProvider, movesToHighlightWithColorPainterProvider, moveFeedbackPainterProvider, keyMoveHintsPainterProvider);
  }

  /**
   * Typed counterpart for callers that already hold the painters. Argument order here must match
   * the CBPlayableViewPaintersBoard constructor.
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
    // Arguments are evaluated left to right, so the sources' get() calls run in field order. An
    // exception from one stops the rest, and no board is returned.
    return newInstance((CBViewBoardPainter) boardPainterProvider.get(), (CBViewCoordinatesPainter) coordinatesPainterProvider.get(), (CBViewHighlightsPainter) highlightsPainterProvider.get(), (CBViewPremovesPainter) premovesPainterProvider.get(), (CBViewLegalMovesPainter) legalMovesPainterProvider.get(), (CBViewMovesHighlightWithColorPainter) movesToHighlightWithColorPainterProvider.get(), (CBViewMoveFeedbackHighlightPainter) moveFeedbackPainterProvider.get(), (CBViewKeyMoveHintsPainter) keyMoveHintsPainterProvider.get());
  }
}
