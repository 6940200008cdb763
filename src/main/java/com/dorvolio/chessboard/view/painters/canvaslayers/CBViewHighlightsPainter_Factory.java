/*
 * Builds a CBViewHighlightsPainter from two sources that are handled differently: squaresProvider
 * is passed straight through as a Provider and never read here, while the highlightLastMove value
 * is fetched anew on each get() and cast to Function0.
 */
package com.dorvolio.chessboard.view.painters.canvaslayers;

import dagger.internal.Factory;

import kotlin.jvm.functions.Function0;

import javax.inject.Provider;

public final class CBViewHighlightsPainter_Factory implements Factory {
  private final Provider squaresProvider;

  private final Provider highlightLastMoveProvider;

  public CBViewHighlightsPainter_Factory(Provider squaresProvider,
      Provider highlightLastMoveProvider) {
    this.squaresProvider = squaresProvider;
    this.highlightLastMoveProvider = highlightLastMoveProvider;
  }

  public static CBViewHighlightsPainter_Factory create(Provider squaresProvider,
      Provider highlightLastMoveProvider) {
    return new CBViewHighlightsPainter_Factory(squaresProvider, highlightLastMoveProvider);
  }

  public static CBViewHighlightsPainter newInstance(Provider squaresProvider,
      Function0 highlightLastMove) {
    return new CBViewHighlightsPainter(squaresProvider, highlightLastMove);
  }

  @Override
  public CBViewHighlightsPainter get() {
    // The cast throws ClassCastException if the source yields anything other than a Function0,
    // though a null value passes it unchanged.
    return newInstance(squaresProvider, (Function0) highlightLastMoveProvider.get());
  }
}
