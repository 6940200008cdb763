/*
 * Builds ChessBoardThemeLoader instances from a single CoroutineContextProvider. get() asks the
 * stored provider for a value on every call and passes it to newInstance, so each loader gets
 * whatever the provider supplies at that moment.
 */
package com.dorvolio.chessboard.v2;

import com.dorvolio.utils.android.coroutines.CoroutineContextProvider;

import db.Provider;

import ma.Factory;

public final class ChessBoardThemeLoader_Factory implements Factory<ChessBoardThemeLoader> {
  private final Provider<CoroutineContextProvider> coroutineContextProvProvider;

  public ChessBoardThemeLoader_Factory(
      Provider<CoroutineContextProvider> coroutineContextProvProvider) {
    this.coroutineContextProvProvider = coroutineContextProvProvider;
  }

  @Override
  public ChessBoardThemeLoader get() {
    // The provider is read here rather than in the constructor, so creating the factory never
    // touches the dependency.
    return newInstance(coroutineContextProvProvider.get());
  }

  public static ChessBoardThemeLoader_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvProvider) {
    return new ChessBoardThemeLoader_Factory(coroutineContextProvProvider);
  }

  public static ChessBoardThemeLoader newInstance(
      CoroutineContextProvider coroutineContextProv) {
    return new ChessBoardThemeLoader(coroutineContextProv);
  }
}
