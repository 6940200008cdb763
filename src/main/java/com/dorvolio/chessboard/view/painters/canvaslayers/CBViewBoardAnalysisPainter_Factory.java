/*
 * Creates CBViewBoardAnalysisPainter objects that take no constructor arguments. create() returns
 * one factory shared across callers through InstanceHolder, and get() delegates to newInstance(),
 * giving a new painter every time.
 */
package com.dorvolio.chessboard.view.painters.canvaslayers;

import dagger.internal.Factory;

public final class CBViewBoardAnalysisPainter_Factory implements Factory {
  public static CBViewBoardAnalysisPainter_Factory create() {
    return CBViewBoardAnalysisPainter_Factory.InstanceHolder.instance();
  }

  public static CBViewBoardAnalysisPainter newInstance() {
    return new CBViewBoardAnalysisPainter();
  }

  @Override
  public CBViewBoardAnalysisPainter get() {
    return newInstance();
  }

  /**
   * INSTANCE is set once during class initialization, which the JVM runs on first access to this
   * holder.
   */
  public static final class InstanceHolder {
    private static final CBViewBoardAnalysisPainter_Factory INSTANCE = new CBViewBoardAnalysisPainter_Factory();

    private InstanceHolder() {}

    public static CBViewBoardAnalysisPainter_Factory instance() {
      return INSTANCE;
    }
  }
}
