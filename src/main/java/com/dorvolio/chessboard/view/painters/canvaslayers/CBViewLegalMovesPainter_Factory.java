package com.dorvolio.chessboard.view.painters.canvaslayers;

import ia.c_2;

import kotlin.jvm.functions.Function0;

import ya.a_2;

public final class CBViewLegalMovesPainter_Factory implements c_2 {
  private final a_2 availableMovesProvProvider;

  private final a_2 showLegalMovesProvider;

  public CBViewLegalMovesPainter_Factory(a_2 availableMovesProvProvider,
      a_2 showLegalMovesProvider) {
    this.availableMovesProvProvider = availableMovesProvProvider;
    this.showLegalMovesProvider = showLegalMovesProvider;
  }

  public static CBViewLegalMovesPainter_Factory create(
      a_2 availableMovesProvProvider,
      a_2 showLegalMovesProvider) {
    return new CBViewLegalMovesPainter_Factory(availableMovesProvProvider, showLegalMovesProvider);
  }

  public static CBViewLegalMovesPainter newInstance(a_2 availableMovesProv,
      Function0 showLegalMoves) {
    return new CBViewLegalMovesPainter(availableMovesProv, showLegalMoves);
  }

  @Override
  public CBViewLegalMovesPainter get() {
    // The two inputs are handled differently. The available-moves source is passed as an a_2
    // without being read, whereas showLegalMoves is fetched once per get() and must be a Function0
    // or the cast throws.
    return newInstance(availableMovesProvProvider, (Function0) showLegalMovesProvider.get());
  }
}
