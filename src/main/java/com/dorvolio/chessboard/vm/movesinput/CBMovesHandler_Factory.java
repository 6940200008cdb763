/*
 * Builds CBMovesHandler instances from two providers, a tap listener and a drag threshold. get()
 * fetches both values again on every call and passes them to newInstance, which code holding ready
 * values can also call directly.
 */
package com.dorvolio.chessboard.vm.movesinput;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CBMovesHandler_Factory implements Factory {
  private final Provider listenerProvider;

  private final Provider dragThresholdProvider;

  public CBMovesHandler_Factory(Provider listenerProvider,
      Provider dragThresholdProvider) {
    this.listenerProvider = listenerProvider;
    this.dragThresholdProvider = dragThresholdProvider;
  }

  public static CBMovesHandler_Factory create(Provider listenerProvider,
      Provider dragThresholdProvider) {
    return new CBMovesHandler_Factory(listenerProvider, dragThresholdProvider);
  }

  public static CBMovesHandler newInstance(CBPositionTapListener listener, int dragThreshold) {
    return new CBMovesHandler(listener, dragThreshold);
  }

  @Override
  public CBMovesHandler get() {
    // The threshold value is cast to Integer and then unboxed into the int parameter, so a
    // provider returning null throws NullPointerException here.
    return newInstance((CBPositionTapListener) listenerProvider.get(), (Integer) dragThresholdProvider.get());
  }
}
