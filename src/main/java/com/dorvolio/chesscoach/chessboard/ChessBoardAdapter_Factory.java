/*
 * Supplies ChessBoardAdapter from five providers: board view dependencies, the board view, a
 * coroutine scope, a palette and the game screen mode. The constructor and create() only store the
 * providers. get() resolves each one once, in parameter order, and passes the values to
 * newInstance(), which calls the adapter constructor. Nothing is cached, so each get() builds a
 * new adapter from freshly resolved inputs.
 */
package com.dorvolio.chesscoach.chessboard;

import com.dorvolio.chesscoach.GameScreenMode;
import com.dorvolio.chesscoach.board.view.ChessBoardView;

import dagger.internal.Factory;

import kotlinx.coroutines.CoroutineScope;

import javax.inject.Provider;

public final class ChessBoardAdapter_Factory implements Factory<ChessBoardAdapter> {
  /**
   * Typed to ChessBoardView.Dependencies rather than a concrete class, so any binding for that
   * type can be wired in here.
   */
  private final Provider<ChessBoardView.Dependencies> dependenciesProvider;

  private final Provider<ChessBoardView> viewProvider;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  private final Provider<ChessBoardPalette> paletteProvider;

  private final Provider<GameScreenMode> gameScreenModeProvider;

  public ChessBoardAdapter_Factory(Provider<ChessBoardView.Dependencies> dependenciesProvider,
      Provider<ChessBoardView> viewProvider, Provider<CoroutineScope> coroutineScopeProvider,
      Provider<ChessBoardPalette> paletteProvider,
      Provider<GameScreenMode> gameScreenModeProvider) {
    this.dependenciesProvider = dependenciesProvider;
    this.viewProvider = viewProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.paletteProvider = paletteProvider;
    this.gameScreenModeProvider = gameScreenModeProvider;
  }

  @Override
  public ChessBoardAdapter get() {
    // All five values are resolved before the adapter is constructed. If any provider throws, no
    // adapter is created.
    return newInstance(dependenciesProvider.get(), viewProvider.get(), coroutineScopeProvider.get(), paletteProvider.get(), gameScreenModeProvider.get());
  }

  public static ChessBoardAdapter_Factory create(
      Provider<ChessBoardView.Dependencies> dependenciesProvider,
      Provider<ChessBoardView> viewProvider, Provider<CoroutineScope> coroutineScopeProvider,
      Provider<ChessBoardPalette> paletteProvider,
      Provider<GameScreenMode> gameScreenModeProvider) {
    return new ChessBoardAdapter_Factory(dependenciesProvider, viewProvider, coroutineScopeProvider, paletteProvider, gameScreenModeProvider);
  }

  public static ChessBoardAdapter newInstance(ChessBoardView.Dependencies dependencies,
      ChessBoardView view, CoroutineScope coroutineScope, ChessBoardPalette palette,
      GameScreenMode gameScreenMode) {
    return new ChessBoardAdapter(dependencies, view, coroutineScope, palette, gameScreenMode);
  }
}
