/*
 * Supplies ChessBoardViewBoardBitmapPainter instances, which need no dependencies. A single shared
 * factory instance is used.
 */
package com.dorvolio.chessboard.view.painters.canvaslayers;

import dagger.internal.Factory;

public final class ChessBoardViewBoardBitmapPainter_Factory implements Factory<ChessBoardViewBoardBitmapPainter> {
  @Override
  public ChessBoardViewBoardBitmapPainter get() {
    return newInstance();
  }

  public static ChessBoardViewBoardBitmapPainter_Factory create() {
    // create() always returns the same factory, which the holder class sets up when the class
    // first loads.
    return InstanceHolder.INSTANCE;
  }

  public static ChessBoardViewBoardBitmapPainter newInstance() {
    return new ChessBoardViewBoardBitmapPainter();
  }

  /**
   * The nested holder delays creating the singleton until create() first touches it, relying on
   * JVM class-initialisation rules.
   */
  public static final class InstanceHolder {
    private static final ChessBoardViewBoardBitmapPainter_Factory INSTANCE = new ChessBoardViewBoardBitmapPainter_Factory();

    private InstanceHolder() {}
  }
}
