package com.dorvolio.chessboard.view.painters.canvaslayers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CBViewPremovesPainter_Factory implements Factory {
  private final Provider squaresProvider;

  public CBViewPremovesPainter_Factory(Provider squaresProvider) {
    this.squaresProvider = squaresProvider;
  }

  public static CBViewPremovesPainter_Factory create(Provider squaresProvider) {
    return new CBViewPremovesPainter_Factory(squaresProvider);
  }

  public static CBViewPremovesPainter newInstance(Provider squaresProvider) {
    return new CBViewPremovesPainter(squaresProvider);
  }

  @Override
  public CBViewPremovesPainter get() {
    // The squares source is forwarded as an Provider without calling its get(), so nothing is read
    // here.
    return newInstance(squaresProvider);
  }
}
