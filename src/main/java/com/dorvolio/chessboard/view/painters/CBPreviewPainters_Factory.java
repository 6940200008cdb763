package com.dorvolio.chessboard.view.painters;

import com.dorvolio.chessboard.view.painters.canvaslayers.CBViewBoardPainter;
import com.dorvolio.chessboard.view.painters.canvaslayers.CBViewPiecesPainter;

import ia.c_2;

import ya.a_2;

/**
 * Pairs a board painter with a pieces painter, both fetched anew on every get(). The two a_2
 * arguments must stay in board-then-pieces order because their type cannot tell them apart.
 */
public final class CBPreviewPainters_Factory implements c_2 {
  private final a_2 boardPainterProvider;

  private final a_2 piecesPainterProvider;

  public CBPreviewPainters_Factory(a_2 boardPainterProvider,
      a_2 piecesPainterProvider) {
    this.boardPainterProvider = boardPainterProvider;
    this.piecesPainterProvider = piecesPainterProvider;
  }

  public static CBPreviewPainters_Factory create(a_2 boardPainterProvider,
      a_2 piecesPainterProvider) {
    return new CBPreviewPainters_Factory(boardPainterProvider, piecesPainterProvider);
  }

  public static CBPreviewPainters newInstance(CBViewBoardPainter boardPainter,
      CBViewPiecesPainter piecesPainter) {
    return new CBPreviewPainters(boardPainter, piecesPainter);
  }

  @Override
  public CBPreviewPainters get() {
    return newInstance((CBViewBoardPainter) boardPainterProvider.get(), (CBViewPiecesPainter) piecesPainterProvider.get());
  }
}
