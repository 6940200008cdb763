/*
 * Creates a HintArrowsPainter from Android Resources and a provider of BoardArrows. Resources are
 * fetched on each get(), while the BoardArrows provider is handed over unresolved, which leaves
 * reading the arrows to the painter.
 */
package com.dorvolio.chesscoach.chessboard;

import android.content.res.Resources;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HintArrowsPainter_Factory implements Factory<HintArrowsPainter> {
  private final Provider<Resources> resourcesProvider;

  private final Provider<BoardArrows> hintArrowsProvider;

  public HintArrowsPainter_Factory(Provider<Resources> resourcesProvider,
      Provider<BoardArrows> hintArrowsProvider) {
    this.resourcesProvider = resourcesProvider;
    this.hintArrowsProvider = hintArrowsProvider;
  }

  @Override
  public HintArrowsPainter get() {
    // Because the provider is passed instead of hintArrowsProvider.get(), this call fetches no
    // BoardArrows at all.
    return newInstance(resourcesProvider.get(), hintArrowsProvider);
  }

  public static HintArrowsPainter_Factory create(Provider<Resources> resourcesProvider,
      Provider<BoardArrows> hintArrowsProvider) {
    return new HintArrowsPainter_Factory(resourcesProvider, hintArrowsProvider);
  }

  public static HintArrowsPainter newInstance(Resources resources,
      Provider<BoardArrows> hintArrows) {
    return new HintArrowsPainter(resources, hintArrows);
  }
}
