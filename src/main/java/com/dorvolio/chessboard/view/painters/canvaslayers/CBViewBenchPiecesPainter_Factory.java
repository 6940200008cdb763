/*
 * Produces CBViewBenchPiecesPainter objects without any dependencies. Every create() returns the
 * same shared factory from InstanceHolder, but each get() or newInstance() call constructs a
 * separate painter.
 */
package com.dorvolio.chessboard.view.painters.canvaslayers;

import dagger.internal.Factory;

public final class CBViewBenchPiecesPainter_Factory implements Factory {
  public static CBViewBenchPiecesPainter_Factory create() {
    return CBViewBenchPiecesPainter_Factory.InstanceHolder.instance();
  }

  public static CBViewBenchPiecesPainter newInstance() {
    return new CBViewBenchPiecesPainter();
  }

  @Override
  public CBViewBenchPiecesPainter get() {
    return newInstance();
  }

  /**
   * The JVM initializes this nested class lazily, so INSTANCE is built on the first instance()
   * call.
   */
  public static final class InstanceHolder {
    private static final CBViewBenchPiecesPainter_Factory INSTANCE = new CBViewBenchPiecesPainter_Factory();

    private InstanceHolder() {}

    public static CBViewBenchPiecesPainter_Factory instance() {
      return INSTANCE;
    }
  }
}
