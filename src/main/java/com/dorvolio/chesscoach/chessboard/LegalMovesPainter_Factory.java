package com.dorvolio.chesscoach.chessboard;

import android.content.res.Resources;

import ia.Factory;

import ya.Provider;

public final class LegalMovesPainter_Factory implements Factory<LegalMovesPainter> {
  private final Provider<Resources> resourcesProvider;

  private final Provider<LegalMoves> legalMovesProvider;

  public LegalMovesPainter_Factory(Provider<Resources> resourcesProvider,
      Provider<LegalMoves> legalMovesProvider) {
    this.resourcesProvider = resourcesProvider;
    this.legalMovesProvider = legalMovesProvider;
  }

  @Override
  public LegalMovesPainter get() {
    // Same split as the hint-arrow painter: Resources are resolved now, and LegalMoves is passed
    // as a Provider so the painter reads the current moves later.
    return newInstance(resourcesProvider.get(), legalMovesProvider);
  }

  public static LegalMovesPainter_Factory create(Provider<Resources> resourcesProvider,
      Provider<LegalMoves> legalMovesProvider) {
    return new LegalMovesPainter_Factory(resourcesProvider, legalMovesProvider);
  }

  public static LegalMovesPainter newInstance(Resources resources,
      Provider<LegalMoves> legalMoves) {
    return new LegalMovesPainter(resources, legalMoves);
  }
}
