/*
 * Exposes the AppSettings that ChessBoardStateModule.Companion.appSettings takes from a
 * ChessBoardStateHolder. get() resolves the holder and calls appSettings(), which asks the module
 * method for the settings and rejects a null result.
 */
package com.dorvolio.chesscoach.chessboard;

import com.dorvolio.chesscoach.AppSettings;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChessBoardStateModule_Companion_AppSettingsFactory implements Factory<AppSettings> {
  private final Provider<ChessBoardStateHolder> holderProvider;

  public ChessBoardStateModule_Companion_AppSettingsFactory(
      Provider<ChessBoardStateHolder> holderProvider) {
    this.holderProvider = holderProvider;
  }

  @Override
  public AppSettings get() {
    return appSettings(holderProvider.get());
  }

  public static ChessBoardStateModule_Companion_AppSettingsFactory create(
      Provider<ChessBoardStateHolder> holderProvider) {
    return new ChessBoardStateModule_Companion_AppSettingsFactory(holderProvider);
  }

  public static AppSettings appSettings(ChessBoardStateHolder holder) {
    AppSettings settings = ChessBoardStateModule.Companion.appSettings(holder);
    // Throws NullPointerException if the module method returns null, so consumers of this binding
    // never receive null.
    Preconditions.checkNotNullFromProvides(settings);
    return settings;
  }
}
