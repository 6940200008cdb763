/*
 * Creates a LegalMovesPainter from Android Resources and a provider of a Set of LegalMove. get()
 * resolves Resources at once but passes the set provider itself, so the legal-move set is not read
 * when the painter is built.
 */
package com.dorvolio.chesscoach.chessboard;

import android.content.res.Resources;

import java.util.Set;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LegalMovesPainter_Factory implements Factory<LegalMovesPainter> {
  private final Provider<Resources> resourcesProvider;

  private final Provider<Set<LegalMove>> legalMovesProvider;

  public LegalMovesPainter_Factory(Provider<Resources> resourcesProvider,
      Provider<Set<LegalMove>> legalMovesProvider) {
    this.resourcesProvider = resourcesProvider;
    this.legalMovesProvider = legalMovesProvider;
  }

  @Override
  public LegalMovesPainter get() {
    // Calling legalMovesProvider.get() here instead would capture one set at construction, rather
    // than leaving the read to the painter.
    return newInstance(resourcesProvider.get(), legalMovesProvider);
  }

  public static LegalMovesPainter_Factory create(Provider<Resources> resourcesProvider,
      Provider<Set<LegalMove>> legalMovesProvider) {
    return new LegalMovesPainter_Factory(resourcesProvider, legalMovesProvider);
  }

  public static LegalMovesPainter newInstance(Resources resources,
      Provider<Set<LegalMove>> legalMoves) {
    return new LegalMovesPainter(resources, legalMoves);
  }
}
