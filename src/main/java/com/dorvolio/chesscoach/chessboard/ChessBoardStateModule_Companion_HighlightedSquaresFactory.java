/*
 * Exposes the list of HighlightedSquare values that ChessBoardStateModule.Companion derives from a
 * ChessBoardStateHolder. get() resolves the holder every time it is called, so the list reflects
 * whichever holder the binding supplies at that moment.
 */
package com.dorvolio.chesscoach.chessboard;

import com.dorvolio.chesscoach.HighlightedSquare;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

public final class ChessBoardStateModule_Companion_HighlightedSquaresFactory implements Factory<List<HighlightedSquare>> {
  private final Provider<ChessBoardStateHolder> holderProvider;

  public ChessBoardStateModule_Companion_HighlightedSquaresFactory(
      Provider<ChessBoardStateHolder> holderProvider) {
    this.holderProvider = holderProvider;
  }

  @Override
  public List<HighlightedSquare> get() {
    return highlightedSquares(holderProvider.get());
  }

  public static ChessBoardStateModule_Companion_HighlightedSquaresFactory create(
      Provider<ChessBoardStateHolder> holderProvider) {
    return new ChessBoardStateModule_Companion_HighlightedSquaresFactory(holderProvider);
  }

  public static List<HighlightedSquare> highlightedSquares(ChessBoardStateHolder holder) {
    List<HighlightedSquare> list = ChessBoardStateModule.Companion.highlightedSquares(holder);
    // A null list throws NullPointerException here; an empty list is returned unchanged.
    Preconditions.checkNotNullFromProvides(list);
    return list;
  }
}
