package com.dorvolio.chessboard.view.painters.canvaslayers;

import ia.c_2;

import ya.a_2;

public final class CBViewPremovesPainter_Factory implements c_2 {
  private final a_2 squaresProvider;

  public CBViewPremovesPainter_Factory(a_2 squaresProvider) {
    this.squaresProvider = squaresProvider;
  }

  public static CBViewPremovesPainter_Factory create(a_2 squaresProvider) {
    return new CBViewPremovesPainter_Factory(squaresProvider);
  }

  public static CBViewPremovesPainter newInstance(a_2 squaresProvider) {
    return new CBViewPremovesPainter(squaresProvider);
  }

  @Override
  public CBViewPremovesPainter get() {
    // The squares source is forwarded as an a_2 without calling its get(), so nothing is read
    // here.
    return newInstance(squaresProvider);
  }
}
