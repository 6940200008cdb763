/*
 * Builds CBViewPiecesPainter instances by resolving two providers on each get(). One supplies the
 * graphics provider and the other supplies the piece graphics painter. Both are passed to the
 * painter's constructor in that order.
 */
package com.dorvolio.chessboard.view.painters.canvaslayers;

import com.dorvolio.chessboard.vm.CBPiecesGraphicsProvider;

import db.Provider;

import ma.Factory;

public final class CBViewPiecesPainter_Factory implements Factory<CBViewPiecesPainter> {
  private final Provider<CBPiecesGraphicsProvider> piecesGraphicsProvider;

  private final Provider<CBPieceGraphicsPainter> pieceGraphicsPainterProvider;

  public CBViewPiecesPainter_Factory(Provider<CBPiecesGraphicsProvider> piecesGraphicsProvider,
      Provider<CBPieceGraphicsPainter> pieceGraphicsPainterProvider) {
    this.piecesGraphicsProvider = piecesGraphicsProvider;
    this.pieceGraphicsPainterProvider = pieceGraphicsPainterProvider;
  }

  @Override
  public CBViewPiecesPainter get() {
    // Both providers are queried on every call, so whether painters share these objects depends on
    // how the providers behave.
    return newInstance(piecesGraphicsProvider.get(), pieceGraphicsPainterProvider.get());
  }

  public static CBViewPiecesPainter_Factory create(
      Provider<CBPiecesGraphicsProvider> piecesGraphicsProvider,
      Provider<CBPieceGraphicsPainter> pieceGraphicsPainterProvider) {
    return new CBViewPiecesPainter_Factory(piecesGraphicsProvider, pieceGraphicsPainterProvider);
  }

  /**
   * This constructs directly from already-resolved objects, with no provider lookup.
   */
  public static CBViewPiecesPainter newInstance(
      CBPiecesGraphicsProvider piecesGraphicsProvider,
      CBPieceGraphicsPainter pieceGraphicsPainter) {
    return new CBViewPiecesPainter(piecesGraphicsProvider, pieceGraphicsPainter);
  }
}
