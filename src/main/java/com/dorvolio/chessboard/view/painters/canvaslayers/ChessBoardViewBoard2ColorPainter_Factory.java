/*
 * Builds ChessBoardViewBoard2ColorPainter instances from two Integer providers, one for the
 * white-square colour and one for the black-square colour. Both are resolved and unboxed on each
 * get().
 */
package com.dorvolio.chessboard.view.painters.canvaslayers;

import db.Provider;

import ma.Factory;

public final class ChessBoardViewBoard2ColorPainter_Factory implements Factory<ChessBoardViewBoard2ColorPainter> {
  private final Provider<Integer> whiteSquareColorProvider;

  private final Provider<Integer> blackSquareColorProvider;

  public ChessBoardViewBoard2ColorPainter_Factory(Provider<Integer> whiteSquareColorProvider,
      Provider<Integer> blackSquareColorProvider) {
    this.whiteSquareColorProvider = whiteSquareColorProvider;
    this.blackSquareColorProvider = blackSquareColorProvider;
  }

  @Override
  public ChessBoardViewBoard2ColorPainter get() {
    // The white colour is read before the black colour. A null from either provider throws
    // NullPointerException when it is unboxed to int.
    return newInstance(whiteSquareColorProvider.get(), blackSquareColorProvider.get());
  }

  public static ChessBoardViewBoard2ColorPainter_Factory create(
      Provider<Integer> whiteSquareColorProvider, Provider<Integer> blackSquareColorProvider) {
    return new ChessBoardViewBoard2ColorPainter_Factory(whiteSquareColorProvider, blackSquareColorProvider);
  }

  /**
   * The parameters are both ints, so passing them in reverse order still compiles but swaps the
   * square colours.
   */
  public static ChessBoardViewBoard2ColorPainter newInstance(int whiteSquareColor,
      int blackSquareColor) {
    return new ChessBoardViewBoard2ColorPainter(whiteSquareColor, blackSquareColor);
  }
}
