package com.dorvolio.chessboard.view.painters.canvaslayers;

import ia.c_2;

import kotlin.jvm.functions.Function0;

import ya.a_2;

public final class CBViewHighlightsPainter_Factory implements c_2 {
  private final a_2 squaresProvider;

  private final a_2 highlightLastMoveProvider;

  public CBViewHighlightsPainter_Factory(a_2 squaresProvider,
      a_2 highlightLastMoveProvider) {
    this.squaresProvider = squaresProvider;
    this.highlightLastMoveProvider = highlightLastMoveProvider;
  }

  public static CBViewHighlightsPainter_Factory create(a_2 squaresProvider,
      a_2 highlightLastMoveProvider) {
    return new CBViewHighlightsPainter_Factory(squaresProvider, highlightLastMoveProvider);
  }

  public static CBViewHighlightsPainter newInstance(a_2 squaresProvider,
      Function0 highlightLastMove) {
    return new CBViewHighlightsPainter(squaresProvider, highlightLastMove);
  }

  @Override
  public CBViewHighlightsPainter get() {
    // The squares source goes to the painter unresolved, while highlightLastMove is fetched once
    // here and cast to Function0. A value of any other type throws ClassCastException.
    return newInstance(squaresProvider, (Function0) highlightLastMoveProvider.get());
  }
}
