package com.dorvolio.chessboard.view.painters.canvaslayers;

import com.dorvolio.chessboard.Square;

import java.util.List;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Provider that builds a new CBSquareHighlightPainter on every get() call.
 */
public final class CBSquareHighlightPainter_Factory implements Factory<CBSquareHighlightPainter> {
  private final Provider<List<Square>> squaresProvider;

  private final Provider<Integer> highlightColorProvider;

  private final Provider<w8.Provider<Boolean>> painterEnabledProvider;

  public CBSquareHighlightPainter_Factory(Provider<List<Square>> squaresProvider,
      Provider<Integer> highlightColorProvider,
      Provider<w8.Provider<Boolean>> painterEnabledProvider) {
    this.squaresProvider = squaresProvider;
    this.highlightColorProvider = highlightColorProvider;
    this.painterEnabledProvider = painterEnabledProvider;
  }

  @Override
  public CBSquareHighlightPainter get() {
    // squaresProvider is passed on unresolved, while the color and enabled flag are read once,
    // when the painter is built. A null color would throw when unboxed to int.
    return newInstance(squaresProvider, highlightColorProvider.get(), painterEnabledProvider.get());
  }

  public static CBSquareHighlightPainter_Factory create(
      Provider<List<Square>> squaresProvider, Provider<Integer> highlightColorProvider,
      Provider<w8.Provider<Boolean>> painterEnabledProvider) {
    return new CBSquareHighlightPainter_Factory(squaresProvider, highlightColorProvider, painterEnabledProvider);
  }

  public static CBSquareHighlightPainter newInstance(Provider<List<Square>> squaresProvider,
      int highlightColor, w8.Provider<Boolean> painterEnabled) {
    return new CBSquareHighlightPainter(squaresProvider, highlightColor, painterEnabled);
  }
}
