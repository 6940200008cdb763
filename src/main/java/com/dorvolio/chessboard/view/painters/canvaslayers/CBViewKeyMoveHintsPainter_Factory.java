package com.dorvolio.chessboard.view.painters.canvaslayers;

import ia.c_2;

import ya.a_2;

public final class CBViewKeyMoveHintsPainter_Factory implements c_2 {
  private final a_2 moveArrowsProvProvider;

  public CBViewKeyMoveHintsPainter_Factory(a_2 moveArrowsProvProvider) {
    this.moveArrowsProvProvider = moveArrowsProvProvider;
  }

  public static CBViewKeyMoveHintsPainter_Factory create(
      a_2 moveArrowsProvProvider) {
    return new CBViewKeyMoveHintsPainter_Factory(moveArrowsProvProvider);
  }

  public static CBViewKeyMoveHintsPainter newInstance(a_2 moveArrowsProv) {
    return new CBViewKeyMoveHintsPainter(moveArrowsProv);
  }

  @Override
  public CBViewKeyMoveHintsPainter get() {
    // The a_2 source itself is handed to the painter, not a value fetched from it, so this factory
    // never calls its get().
    return newInstance(moveArrowsProvProvider);
  }
}
