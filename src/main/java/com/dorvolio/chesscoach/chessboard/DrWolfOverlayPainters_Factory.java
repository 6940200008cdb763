/*
 * Pairs a LegalMovesPainter with a HintArrowsPainter into a DrWolfOverlayPainters. get() resolves
 * both providers on each call, legal moves first, and newInstance calls the constructor. The
 * product's type matches the overlaysPainter dependency of DrWolfChessBoardDependencies_Factory.
 */
package com.dorvolio.chesscoach.chessboard;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DrWolfOverlayPainters_Factory implements Factory<DrWolfOverlayPainters> {
  private final Provider<LegalMovesPainter> legalMovesPainterProvider;

  private final Provider<HintArrowsPainter> hintArrowsPainterProvider;

  public DrWolfOverlayPainters_Factory(Provider<LegalMovesPainter> legalMovesPainterProvider,
      Provider<HintArrowsPainter> hintArrowsPainterProvider) {
    this.legalMovesPainterProvider = legalMovesPainterProvider;
    this.hintArrowsPainterProvider = hintArrowsPainterProvider;
  }

  @Override
  public DrWolfOverlayPainters get() {
    // Each call builds a new DrWolfOverlayPainters; any sharing of the two painters comes only
    // from the providers.
    return newInstance(legalMovesPainterProvider.get(), hintArrowsPainterProvider.get());
  }

  public static DrWolfOverlayPainters_Factory create(
      Provider<LegalMovesPainter> legalMovesPainterProvider,
      Provider<HintArrowsPainter> hintArrowsPainterProvider) {
    return new DrWolfOverlayPainters_Factory(legalMovesPainterProvider, hintArrowsPainterProvider);
  }

  public static DrWolfOverlayPainters newInstance(LegalMovesPainter legalMovesPainter,
      HintArrowsPainter hintArrowsPainter) {
    return new DrWolfOverlayPainters(legalMovesPainter, hintArrowsPainter);
  }
}
