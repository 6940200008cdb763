package com.dorvolio.chessboard.vm.movesinput;

import ia.c_2;

import ya.a_2;

/**
 * Builds a new CBMovesHandler on every get(). Each call asks both providers again.
 */
public final class CBMovesHandler_Factory implements c_2 {
  private final a_2 listenerProvider;

  private final a_2 dragThresholdProvider;

  public CBMovesHandler_Factory(a_2 listenerProvider,
      a_2 dragThresholdProvider) {
    this.listenerProvider = listenerProvider;
    this.dragThresholdProvider = dragThresholdProvider;
  }

  public static CBMovesHandler_Factory create(a_2 listenerProvider,
      a_2 dragThresholdProvider) {
    return new CBMovesHandler_Factory(listenerProvider, dragThresholdProvider);
  }

  public static CBMovesHandler newInstance(CBPositionTapListener listener, int dragThreshold) {
    return new CBMovesHandler(listener, dragThreshold);
  }

  @Override
  public CBMovesHandler get() {
    // The Integer cast unboxes to int, so a null threshold from the provider throws
    // NullPointerException here.
    return newInstance((CBPositionTapListener) listenerProvider.get(), (Integer) dragThresholdProvider.get());
  }
}
