/*
 * Supplies BlackSquaresBoardPainter from an Android Context and an AppSettings provider. The two
 * inputs are handled differently: the Context is fetched on each get() and passed as a value. The
 * AppSettings provider itself is passed through, matching the constructor signature used by
 * newInstance().
 */
package com.dorvolio.chesscoach.chessboard;

import android.content.Context;

import com.dorvolio.chesscoach.AppSettings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BlackSquaresBoardPainter_Factory implements Factory<BlackSquaresBoardPainter> {
  private final Provider<Context> contextProvider;

  /**
   * Kept and handed on as a provider; this factory never calls get() on it.
   */
  private final Provider<AppSettings> boardAppSettingsProvider;

  public BlackSquaresBoardPainter_Factory(Provider<Context> contextProvider,
      Provider<AppSettings> boardAppSettingsProvider) {
    this.contextProvider = contextProvider;
    this.boardAppSettingsProvider = boardAppSettingsProvider;
  }

  @Override
  public BlackSquaresBoardPainter get() {
    // Context is resolved now, but the settings provider goes in unresolved. The painter reads
    // AppSettings whenever it calls get() on it.
    return newInstance(contextProvider.get(), boardAppSettingsProvider);
  }

  public static BlackSquaresBoardPainter_Factory create(Provider<Context> contextProvider,
      Provider<AppSettings> boardAppSettingsProvider) {
    return new BlackSquaresBoardPainter_Factory(contextProvider, boardAppSettingsProvider);
  }

  public static BlackSquaresBoardPainter newInstance(Context context,
      Provider<AppSettings> boardAppSettingsProvider) {
    return new BlackSquaresBoardPainter(context, boardAppSettingsProvider);
  }
}
