/*
 * Supplies CBPieceGraphicsPainter, which takes no dependencies. get() and newInstance() just call
 * its constructor and make a new painter every time.
 */
package com.dorvolio.chesscoach.board.view.painters.canvaslayers;

import dagger.internal.Factory;

public final class CBPieceGraphicsPainter_Factory implements Factory<CBPieceGraphicsPainter> {
  @Override
  public CBPieceGraphicsPainter get() {
    return newInstance();
  }

  public static CBPieceGraphicsPainter_Factory create() {
    return InstanceHolder.instance();
  }

  public static CBPieceGraphicsPainter newInstance() {
    return new CBPieceGraphicsPainter();
  }

  public static final class InstanceHolder {
    /**
     * Created once, when InstanceHolder is first initialized by create(). Every create() call
     * returns this same factory.
     */
    private static final CBPieceGraphicsPainter_Factory INSTANCE = new CBPieceGraphicsPainter_Factory();

    private InstanceHolder() {
    }

    public static CBPieceGraphicsPainter_Factory instance() {
      return INSTANCE;
    }
  }
}
