/*
 * Builds CBViewCoordinatesPainter instances from four providers. The two colour providers and the
 * show-coordinates provider are resolved when get() runs. The font-size provider is handed to the
 * painter unresolved, so the painter reads the size whenever it chooses. Changing which
 * dependencies are resolved early or late changes when each value is read.
 */
package com.dorvolio.chessboard.view.painters.canvaslayers;

import db.Provider;

import ma.Factory;

import pb.ValueProvider;

public final class CBViewCoordinatesPainter_Factory implements Factory<CBViewCoordinatesPainter> {
  private final Provider<Integer> coordinateColorDarkProvider;

  private final Provider<Integer> coordinateColorLightProvider;

  private final Provider<Integer> coordinateFontSizeProvider;

  /**
   * This supplies a ValueProvider, so resolving it yields another source that the painter can
   * query for the current boolean.
   */
  private final Provider<ValueProvider<Boolean>> showCoordinatesProvider;

  public CBViewCoordinatesPainter_Factory(Provider<Integer> coordinateColorDarkProvider,
      Provider<Integer> coordinateColorLightProvider,
      Provider<Integer> coordinateFontSizeProvider,
      Provider<ValueProvider<Boolean>> showCoordinatesProvider) {
    this.coordinateColorDarkProvider = coordinateColorDarkProvider;
    this.coordinateColorLightProvider = coordinateColorLightProvider;
    this.coordinateFontSizeProvider = coordinateFontSizeProvider;
    this.showCoordinatesProvider = showCoordinatesProvider;
  }

  @Override
  public CBViewCoordinatesPainter get() {
    // Java evaluates arguments left to right, so the dark colour is read first, then the light
    // colour, then the show flag. If either colour provider returns null, unboxing to int throws
    // NullPointerException.
    return newInstance(coordinateColorDarkProvider.get(), coordinateColorLightProvider.get(), coordinateFontSizeProvider, showCoordinatesProvider.get());
  }

  public static CBViewCoordinatesPainter_Factory create(Provider<Integer> coordinateColorDarkProvider,
      Provider<Integer> coordinateColorLightProvider,
      Provider<Integer> coordinateFontSizeProvider,
      Provider<ValueProvider<Boolean>> showCoordinatesProvider) {
    return new CBViewCoordinatesPainter_Factory(coordinateColorDarkProvider, coordinateColorLightProvider, coordinateFontSizeProvider, showCoordinatesProvider);
  }

  /**
   * The font size arrives as a Provider<Integer> and not an int, which keeps the painter's copy
   * live. The two colours are fixed ints for the painter's lifetime.
   */
  public static CBViewCoordinatesPainter newInstance(int coordinateColorDark,
      int coordinateColorLight, Provider<Integer> coordinateFontSizeProvider,
      ValueProvider<Boolean> showCoordinatesProvider) {
    return new CBViewCoordinatesPainter(coordinateColorDark, coordinateColorLight, coordinateFontSizeProvider, showCoordinatesProvider);
  }
}
