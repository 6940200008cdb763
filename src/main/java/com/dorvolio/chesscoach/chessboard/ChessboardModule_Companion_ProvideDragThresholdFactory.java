/*
 * Supplies an Integer drag threshold worked out from an Android Context. On each get() it fetches
 * the context from its provider and passes it to provideDragThreshold on ChessboardModule's
 * Companion. The int that comes back is autoboxed to Integer.
 */
package com.dorvolio.chesscoach.chessboard;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChessboardModule_Companion_ProvideDragThresholdFactory implements Factory<Integer> {
  private final Provider<Context> contextProvider;

  public ChessboardModule_Companion_ProvideDragThresholdFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Integer get() {
    // The context is fetched again on every call, so this factory caches no threshold value.
    return provideDragThreshold(contextProvider.get());
  }

  public static ChessboardModule_Companion_ProvideDragThresholdFactory create(
      Provider<Context> contextProvider) {
    return new ChessboardModule_Companion_ProvideDragThresholdFactory(contextProvider);
  }

  public static int provideDragThreshold(Context context) {
    return ChessboardModule.Companion.provideDragThreshold(context);
  }
}
