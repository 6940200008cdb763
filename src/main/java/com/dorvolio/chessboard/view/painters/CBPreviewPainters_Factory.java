package com.dorvolio.chessboard.view.painters;

import com.dorvolio.chessboard.view.painters.canvaslayers.CBViewBoardPainter;
import com.dorvolio.chessboard.view.painters.canvaslayers.CBViewPiecesPainter;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Pairs a board painter with a pieces painter, both fetched anew on every get(). The two Provider
 * arguments must stay in board-then-pieces order because their type cannot tell them apart.
 */
public final class CBPreviewPainters_Factory implements Factory {
  private final Provider boardPainterProvider;

  private final Provider piecesPainterProvider;

  public CBPreviewPainters_Factory(Provider boardPainterProvider,
      Provider piecesPainterProvider) {
    this.boardPainterProvider = boardPainterProvider;
    this.piecesPainterProvider = piecesPainterProvider;
  }

  public static CBPreviewPainters_Factory create(Provider boardPainterProvider,
      Provider piecesPainterProvider) {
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
