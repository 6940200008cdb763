/*
 * Creates a HighlightedSquaresPainter from a ChessBoardPalette and a source of HighlightedSquare
 * items. The palette is resolved when get() runs. The squares provider, however, is passed on as a
 * Provider, so this factory never reads the squares itself.
 */
package com.dorvolio.chesscoach.chessboard;

import com.dorvolio.chesscoach.HighlightedSquare;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HighlightedSquaresPainter_Factory implements Factory<HighlightedSquaresPainter> {
  private final Provider<ChessBoardPalette> paletteProvider;

  private final Provider<Iterable<HighlightedSquare>> highlightedSquaresProvider;

  public HighlightedSquaresPainter_Factory(Provider<ChessBoardPalette> paletteProvider,
      Provider<Iterable<HighlightedSquare>> highlightedSquaresProvider) {
    this.paletteProvider = paletteProvider;
    this.highlightedSquaresProvider = highlightedSquaresProvider;
  }

  @Override
  public HighlightedSquaresPainter get() {
    // highlightedSquaresProvider is handed over without calling get(), so when and how often the
    // squares are read is decided by the painter, not here.
    return newInstance(paletteProvider.get(), highlightedSquaresProvider);
  }

  public static HighlightedSquaresPainter_Factory create(
      Provider<ChessBoardPalette> paletteProvider,
      Provider<Iterable<HighlightedSquare>> highlightedSquaresProvider) {
    return new HighlightedSquaresPainter_Factory(paletteProvider, highlightedSquaresProvider);
  }

  public static HighlightedSquaresPainter newInstance(ChessBoardPalette palette,
      Provider<Iterable<HighlightedSquare>> highlightedSquares) {
    return new HighlightedSquaresPainter(palette, highlightedSquares);
  }
}
