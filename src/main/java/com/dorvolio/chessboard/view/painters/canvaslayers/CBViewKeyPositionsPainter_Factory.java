/*
 * Builds CBViewKeyPositionsPainter instances. get() forwards the key-positions provider itself and
 * resolves only the highlight colour, which it unboxes to an int.
 */
package com.dorvolio.chessboard.view.painters.canvaslayers;

import db.Provider;

import ma.Factory;

public final class CBViewKeyPositionsPainter_Factory implements Factory<CBViewKeyPositionsPainter> {
  /**
   * This is a raw Provider, so the compiler does not check what it yields. The painter receives it
   * as is and decides when to call it.
   */
  private final Provider keyPositionsProvProvider;

  private final Provider<Integer> highlightColorProvider;

  public CBViewKeyPositionsPainter_Factory(
      Provider keyPositionsProvProvider,
      Provider<Integer> highlightColorProvider) {
    this.keyPositionsProvProvider = keyPositionsProvProvider;
    this.highlightColorProvider = highlightColorProvider;
  }

  @Override
  public CBViewKeyPositionsPainter get() {
    // A null highlight colour would throw NullPointerException here when it is unboxed for the int
    // parameter.
    return newInstance(keyPositionsProvProvider, highlightColorProvider.get());
  }

  public static CBViewKeyPositionsPainter_Factory create(
      Provider keyPositionsProvProvider,
      Provider<Integer> highlightColorProvider) {
    return new CBViewKeyPositionsPainter_Factory(keyPositionsProvProvider, highlightColorProvider);
  }

  public static CBViewKeyPositionsPainter newInstance(
      Provider keyPositionsProvProvider,
      int highlightColor) {
    return new CBViewKeyPositionsPainter(keyPositionsProvProvider, highlightColor);
  }
}
