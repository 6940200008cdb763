/*
 * Exposes the set of LegalMove values that ChessBoardStateModule.Companion takes from a
 * ChessBoardStateHolder. get() resolves the holder and calls legalMoves(), which passes on the
 * module's set after checking it is not null. An empty set passes that check.
 */
package com.dorvolio.chesscoach.chessboard;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import java.util.Set;

import javax.inject.Provider;

public final class ChessBoardStateModule_Companion_LegalMovesFactory implements Factory<Set<LegalMove>> {
  private final Provider<ChessBoardStateHolder> holderProvider;

  public ChessBoardStateModule_Companion_LegalMovesFactory(
      Provider<ChessBoardStateHolder> holderProvider) {
    this.holderProvider = holderProvider;
  }

  @Override
  public Set<LegalMove> get() {
    return legalMoves(holderProvider.get());
  }

  public static ChessBoardStateModule_Companion_LegalMovesFactory create(
      Provider<ChessBoardStateHolder> holderProvider) {
    return new ChessBoardStateModule_Companion_LegalMovesFactory(holderProvider);
  }

  public static Set<LegalMove> legalMoves(ChessBoardStateHolder holder) {
    Set<LegalMove> set = ChessBoardStateModule.Companion.legalMoves(holder);
    // Throws NullPointerException when the module method returns null.
    Preconditions.checkNotNullFromProvides(set);
    return set;
  }
}
