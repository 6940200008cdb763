/*
 * Supplies ChessBoardPalette: get() resolves the Android Resources provider and hands the result
 * to the palette constructor, building a new palette on every call.
 */
package com.dorvolio.chesscoach.chessboard;

import android.content.res.Resources;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChessBoardPalette_Factory implements Factory<ChessBoardPalette> {
  private final Provider<Resources> resourcesProvider;

  public ChessBoardPalette_Factory(Provider<Resources> resourcesProvider) {
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public ChessBoardPalette get() {
    return newInstance(resourcesProvider.get());
  }

  public static ChessBoardPalette_Factory create(Provider<Resources> resourcesProvider) {
    return new ChessBoardPalette_Factory(resourcesProvider);
  }

  /**
   * Static path for callers that already hold a Resources object.
   */
  public static ChessBoardPalette newInstance(Resources resources) {
    return new ChessBoardPalette(resources);
  }
}
