/*
 * Supplies CBViewPiecesPainterImpl objects, which need no dependencies. create() always gives back
 * the single factory held in InstanceHolder, whereas get() and newInstance() construct a new
 * painter on every call.
 */
package com.dorvolio.chessboard.view.painters.canvaslayers;

import dagger.internal.Factory;

public final class CBViewPiecesPainterImpl_Factory implements Factory {
  public static CBViewPiecesPainterImpl_Factory create() {
    return CBViewPiecesPainterImpl_Factory.InstanceHolder.instance();
  }

  public static CBViewPiecesPainterImpl newInstance() {
    return new CBViewPiecesPainterImpl();
  }

  @Override
  public CBViewPiecesPainterImpl get() {
    return newInstance();
  }

  /**
   * The JVM initializes this nested class on first access, so INSTANCE exists only once instance()
   * has been called.
   */
  public static final class InstanceHolder {
    private static final CBViewPiecesPainterImpl_Factory INSTANCE = new CBViewPiecesPainterImpl_Factory();

    private InstanceHolder() {}

    public static CBViewPiecesPainterImpl_Factory instance() {
      return INSTANCE;
    }
  }
}
