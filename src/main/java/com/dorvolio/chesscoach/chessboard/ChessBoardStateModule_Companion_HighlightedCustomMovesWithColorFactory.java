/*
 * Exposes the list of SquareToHighlightWithColor values that ChessBoardStateModule.Companion reads
 * from a ChessBoardStateHolder. get() resolves the holder on each call and returns whatever list
 * the module method gives for it, after a null check. An empty list passes that check.
 */
package com.dorvolio.chesscoach.chessboard;

import com.dorvolio.chessboard.vm.movesinput.SquareToHighlightWithColor;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

public final class ChessBoardStateModule_Companion_HighlightedCustomMovesWithColorFactory implements Factory<List<SquareToHighlightWithColor>> {
  private final Provider<ChessBoardStateHolder> holderProvider;

  public ChessBoardStateModule_Companion_HighlightedCustomMovesWithColorFactory(
      Provider<ChessBoardStateHolder> holderProvider) {
    this.holderProvider = holderProvider;
  }

  @Override
  public List<SquareToHighlightWithColor> get() {
    return highlightedCustomMovesWithColor(holderProvider.get());
  }

  public static ChessBoardStateModule_Companion_HighlightedCustomMovesWithColorFactory create(
      Provider<ChessBoardStateHolder> holderProvider) {
    return new ChessBoardStateModule_Companion_HighlightedCustomMovesWithColorFactory(holderProvider);
  }

  public static List<SquareToHighlightWithColor> highlightedCustomMovesWithColor(
      ChessBoardStateHolder holder) {
    List<SquareToHighlightWithColor> list = ChessBoardStateModule.Companion.highlightedCustomMovesWithColor(holder);
    // Only null is rejected, with NullPointerException. The same list reference the module method
    // returned is passed on.
    Preconditions.checkNotNullFromProvides(list);
    return list;
  }
}
