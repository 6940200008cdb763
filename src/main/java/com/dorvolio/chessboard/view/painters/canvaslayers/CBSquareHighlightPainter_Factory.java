/*
 * Builds a new CBSquareHighlightPainter on every get call, from three injected sources.
 */
package com.dorvolio.chessboard.view.painters.canvaslayers;

import com.dorvolio.chessboard.Square;

import java.util.List;

import k8.a_2;

public final class CBSquareHighlightPainter_Factory implements a_2<CBSquareHighlightPainter> {
  /**
   * Passed to the painter as the source itself, while the other two sources are read once per get
   * call.
   */
  private final a_2<List<Square>> squaresProvider;

  private final a_2<Integer> highlightColorProvider;

  private final a_2<w8.a_2<Boolean>> painterEnabledProvider;

  public CBSquareHighlightPainter_Factory(a_2<List<Square>> squaresProvider,
      a_2<Integer> highlightColorProvider,
      a_2<w8.a_2<Boolean>> painterEnabledProvider) {
    this.squaresProvider = squaresProvider;
    this.highlightColorProvider = highlightColorProvider;
    this.painterEnabledProvider = painterEnabledProvider;
  }

  @Override
  public CBSquareHighlightPainter get() {
    // The color Integer is unboxed to int for newInstance, so a null from highlightColorProvider
    // throws NullPointerException.
    return newInstance(squaresProvider, highlightColorProvider.get(), painterEnabledProvider.get());
  }

  public static CBSquareHighlightPainter_Factory create(
      a_2<List<Square>> squaresProvider, a_2<Integer> highlightColorProvider,
      a_2<w8.a_2<Boolean>> painterEnabledProvider) {
    return new CBSquareHighlightPainter_Factory(squaresProvider, highlightColorProvider, painterEnabledProvider);
  }

  /**
   * Builds a painter straight from an already-resolved color and enabled value, with no factory
   * instance needed.
   */
  public static CBSquareHighlightPainter newInstance(a_2<List<Square>> squaresProvider,
      int highlightColor, w8.a_2<Boolean> painterEnabled) {
    return new CBSquareHighlightPainter(squaresProvider, highlightColor, painterEnabled);
  }
}
