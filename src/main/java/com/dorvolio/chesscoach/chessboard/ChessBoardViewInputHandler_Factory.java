/*
 * Supplies ChessBoardViewInputHandler with two providers, one for the board state holder and one
 * for the event listener. Neither is resolved here. get() wraps each stored provider with
 * Providers.asDaggerProvider and passes the wrappers to the constructor. The handler therefore
 * obtains the state holder and the listener only when it calls get() on them.
 */
package com.dorvolio.chesscoach.chessboard;

import dagger.internal.Factory;
import dagger.internal.Providers;

import javax.inject.Provider;

public final class ChessBoardViewInputHandler_Factory implements Factory<ChessBoardViewInputHandler> {
  private final Provider<ChessBoardStateHolder> stateHolderProvider;

  private final Provider<ChessBoardEventListener> eventListenerProvider;

  public ChessBoardViewInputHandler_Factory(
      Provider<ChessBoardStateHolder> stateHolderProvider,
      Provider<ChessBoardEventListener> eventListenerProvider) {
    this.stateHolderProvider = stateHolderProvider;
    this.eventListenerProvider = eventListenerProvider;
  }

  @Override
  public ChessBoardViewInputHandler get() {
    // Wrapping adapts the stored javax.inject providers to Dagger's own Provider type without
    // resolving them.
    return newInstance(Providers.asDaggerProvider(stateHolderProvider), Providers.asDaggerProvider(eventListenerProvider));
  }

  public static ChessBoardViewInputHandler_Factory create(
      Provider<ChessBoardStateHolder> stateHolderProvider,
      Provider<ChessBoardEventListener> eventListenerProvider) {
    return new ChessBoardViewInputHandler_Factory(stateHolderProvider, eventListenerProvider);
  }

  public static ChessBoardViewInputHandler newInstance(
      Provider<ChessBoardStateHolder> stateHolder,
      Provider<ChessBoardEventListener> eventListener) {
    return new ChessBoardViewInputHandler(stateHolder, eventListener);
  }
}
