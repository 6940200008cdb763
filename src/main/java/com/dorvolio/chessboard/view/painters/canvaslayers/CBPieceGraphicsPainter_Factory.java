/*
 * Supplies CBPieceGraphicsPainter objects that need no inputs. create() always hands back the one
 * factory kept in InstanceHolder, while get() and newInstance() build a new painter on every call.
 */
package com.dorvolio.chessboard.view.painters.canvaslayers;

import dagger.internal.Factory;

public final class CBPieceGraphicsPainter_Factory implements Factory {
  public static CBPieceGraphicsPainter_Factory create() {
    return CBPieceGraphicsPainter_Factory.InstanceHolder.instance();
  }

  public static CBPieceGraphicsPainter newInstance() {
    return new CBPieceGraphicsPainter();
  }

  @Override
  public CBPieceGraphicsPainter get() {
    return newInstance();
  }

  /**
   * The holder's static field is set when the JVM first initializes this nested class, so the
   * shared factory is created on first use.
   */
  public static final class InstanceHolder {
    private static final CBPieceGraphicsPainter_Factory INSTANCE = new CBPieceGraphicsPainter_Factory();

    private InstanceHolder() {}

    public static CBPieceGraphicsPainter_Factory instance() {
      return INSTANCE;
    }
  }
}
