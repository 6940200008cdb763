/*
 * Supplies CBViewPiecesPainterImpl, which has no dependencies. get() and newInstance() call its
 * constructor and return a new painter on each call.
 */
package com.dorvolio.chesscoach.board.view.painters.canvaslayers;

import dagger.internal.Factory;

public final class CBViewPiecesPainterImpl_Factory implements Factory<CBViewPiecesPainterImpl> {
  @Override
  public CBViewPiecesPainterImpl get() {
    return newInstance();
  }

  public static CBViewPiecesPainterImpl_Factory create() {
    return InstanceHolder.instance();
  }

  public static CBViewPiecesPainterImpl newInstance() {
    return new CBViewPiecesPainterImpl();
  }

  public static final class InstanceHolder {
    /**
     * Created once, on the first create() call, when the JVM initializes InstanceHolder. Every
     * later create() returns this same object.
     */
    private static final CBViewPiecesPainterImpl_Factory INSTANCE = new CBViewPiecesPainterImpl_Factory();

    private InstanceHolder() {
    }

    public static CBViewPiecesPainterImpl_Factory instance() {
      return INSTANCE;
    }
  }
}
