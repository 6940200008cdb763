/*
 * Builds CBViewBoardPainter objects with no inputs. The factory itself is a single shared object
 * returned by create(), yet each get() produces a distinct painter through newInstance().
 */
package com.dorvolio.chessboard.view.painters.canvaslayers;

import dagger.internal.Factory;

public final class CBViewBoardPainter_Factory implements Factory {
  public static CBViewBoardPainter_Factory create() {
    return CBViewBoardPainter_Factory.InstanceHolder.instance();
  }

  public static CBViewBoardPainter newInstance() {
    return new CBViewBoardPainter();
  }

  @Override
  public CBViewBoardPainter get() {
    return newInstance();
  }

  /**
   * Holding INSTANCE in a nested class defers its creation until instance() is first called.
   */
  public static final class InstanceHolder {
    private static final CBViewBoardPainter_Factory INSTANCE = new CBViewBoardPainter_Factory();

    private InstanceHolder() {}

    public static CBViewBoardPainter_Factory instance() {
      return INSTANCE;
    }
  }
}
