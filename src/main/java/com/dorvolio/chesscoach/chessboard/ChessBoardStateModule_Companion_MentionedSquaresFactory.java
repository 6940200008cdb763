/*
 * Supplies the list of mentioned squares for injection. Each get takes a ChessBoardStateHolder
 * from its provider and passes it to ChessBoardStateModule.Companion.mentionedSquares. The static
 * mentionedSquares can also be called directly, without a factory instance.
 */
package com.dorvolio.chesscoach.chessboard;

import com.dorvolio.chessboard.Square;

import dagger.internal.Factory;

import java.util.List;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChessBoardStateModule_Companion_MentionedSquaresFactory implements Factory<List<Square>> {
  private final Provider<ChessBoardStateHolder> holderProvider;

  public ChessBoardStateModule_Companion_MentionedSquaresFactory(
      Provider<ChessBoardStateHolder> holderProvider) {
    this.holderProvider = holderProvider;
  }

  @Override
  public List<Square> get() {
    // Nothing is cached here: the companion method runs again on every get.
    return mentionedSquares(holderProvider.get());
  }

  public static ChessBoardStateModule_Companion_MentionedSquaresFactory create(
      Provider<ChessBoardStateHolder> holderProvider) {
    return new ChessBoardStateModule_Companion_MentionedSquaresFactory(holderProvider);
  }

  public static List<Square> mentionedSquares(ChessBoardStateHolder holder) {
    List<Square> list = ChessBoardStateModule.Companion.mentionedSquares(holder);
    // A null list from the module stops here with a NullPointerException instead of reaching the
    // injected code.
    Preconditions.checkNotNull(list);
    return list;
  }
}
