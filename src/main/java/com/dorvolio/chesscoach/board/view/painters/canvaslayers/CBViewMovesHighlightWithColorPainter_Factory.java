/*
 * Supplies CBViewMovesHighlightWithColorPainter, giving it a provider of the list of squares to
 * highlight rather than the list itself. Unlike most factories here, get() never calls get() on
 * movesProvProvider. The painter receives the provider and decides when to read the list.
 */
package com.dorvolio.chesscoach.board.view.painters.canvaslayers;

import com.dorvolio.chessboard.vm.movesinput.SquareToHighlightWithColor;

import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

public final class CBViewMovesHighlightWithColorPainter_Factory implements Factory<CBViewMovesHighlightWithColorPainter> {
  private final Provider<List<SquareToHighlightWithColor>> movesProvProvider;

  public CBViewMovesHighlightWithColorPainter_Factory(
      Provider<List<SquareToHighlightWithColor>> movesProvProvider) {
    this.movesProvProvider = movesProvProvider;
  }

  @Override
  public CBViewMovesHighlightWithColorPainter get() {
    // Passing the provider lets the painter fetch the list each time it reads it, instead of
    // keeping one list captured at construction.
    return newInstance(movesProvProvider);
  }

  public static CBViewMovesHighlightWithColorPainter_Factory create(
      Provider<List<SquareToHighlightWithColor>> movesProvProvider) {
    return new CBViewMovesHighlightWithColorPainter_Factory(movesProvProvider);
  }

  public static CBViewMovesHighlightWithColorPainter newInstance(
      Provider<List<SquareToHighlightWithColor>> movesProvProvider) {
    return new CBViewMovesHighlightWithColorPainter(movesProvProvider);
  }
}
