package com.dorvolio.chesscoach.chessboard;

import ia.Factory;
import ia.Providers;

import ya.Provider;

public final class ChessBoardViewInputHandler_Factory implements Factory<ChessBoardViewInputHandler> {
  private final Provider<StateHolder<ChessBoardState>> stateHolderProvider;

  private final Provider<EventListener<ChessBoardEvent>> eventListenerProvider;

  public ChessBoardViewInputHandler_Factory(
      Provider<StateHolder<ChessBoardState>> stateHolderProvider,
      Provider<EventListener<ChessBoardEvent>> eventListenerProvider) {
    this.stateHolderProvider = stateHolderProvider;
    this.eventListenerProvider = eventListenerProvider;
  }

  @Override
  public ChessBoardViewInputHandler get() {
    // Providers.adapt wraps each ya.Provider as the ga.Provider type the constructor takes. get()
    // is called on neither here.
    return newInstance(Providers.adapt(stateHolderProvider), Providers.adapt(eventListenerProvider));
  }

  public static ChessBoardViewInputHandler_Factory create(
      Provider<StateHolder<ChessBoardState>> stateHolderProvider,
      Provider<EventListener<ChessBoardEvent>> eventListenerProvider) {
    return new ChessBoardViewInputHandler_Factory(stateHolderProvider, eventListenerProvider);
  }

  /**
   * Takes ga.Provider, not resolved values, so the handler, not this factory, decides when to
   * resolve the state holder and listener.
   */
  public static ChessBoardViewInputHandler newInstance(
      ga.Provider<StateHolder<ChessBoardState>> stateHolder,
      ga.Provider<EventListener<ChessBoardEvent>> eventListener) {
    return new ChessBoardViewInputHandler(stateHolder, eventListener);
  }
}
