/*
 * Exposes the CBPieceDragData that ChessBoardStateModule.Companion.dragData takes from a
 * ChessBoardStateHolder. get() resolves the holder on each call and returns the module's result
 * after a null check.
 */
package com.dorvolio.chesscoach.chessboard;

import com.dorvolio.chessboard.vm.movesinput.CBPieceDragData;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChessBoardStateModule_Companion_DragDataFactory implements Factory<CBPieceDragData> {
  private final Provider<ChessBoardStateHolder> holderProvider;

  public ChessBoardStateModule_Companion_DragDataFactory(
      Provider<ChessBoardStateHolder> holderProvider) {
    this.holderProvider = holderProvider;
  }

  @Override
  public CBPieceDragData get() {
    return dragData(holderProvider.get());
  }

  public static ChessBoardStateModule_Companion_DragDataFactory create(
      Provider<ChessBoardStateHolder> holderProvider) {
    return new ChessBoardStateModule_Companion_DragDataFactory(holderProvider);
  }

  public static CBPieceDragData dragData(ChessBoardStateHolder holder) {
    CBPieceDragData data = ChessBoardStateModule.Companion.dragData(holder);
    // A null from the module method fails here with NullPointerException instead of reaching a
    // consumer.
    Preconditions.checkNotNullFromProvides(data);
    return data;
  }
}
