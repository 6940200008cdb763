/*
 * Builds MentionedSquaresPainter instances for Dagger. Each get resolves a palette immediately but
 * hands the painter the list provider itself, not a list. The painter can then read the mentioned
 * squares whenever it needs them, instead of keeping a list fixed when it was built.
 */
package com.dorvolio.chesscoach.chessboard;

import com.dorvolio.chessboard.Square;

import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

public final class MentionedSquaresPainter_Factory implements Factory<MentionedSquaresPainter> {
  private final Provider<ChessBoardPalette> paletteProvider;

  /**
   * This class never calls get on this provider; it is only passed on to each new painter.
   */
  private final Provider<List<Square>> mentionedSquaresProvider;

  public MentionedSquaresPainter_Factory(Provider<ChessBoardPalette> paletteProvider,
      Provider<List<Square>> mentionedSquaresProvider) {
    this.paletteProvider = paletteProvider;
    this.mentionedSquaresProvider = mentionedSquaresProvider;
  }

  @Override
  public MentionedSquaresPainter get() {
    // Only the palette is resolved at this point; passing mentionedSquaresProvider unresolved
    // leaves the list lookup to the painter.
    return newInstance(paletteProvider.get(), mentionedSquaresProvider);
  }

  public static MentionedSquaresPainter_Factory create(
      Provider<ChessBoardPalette> paletteProvider,
      Provider<List<Square>> mentionedSquaresProvider) {
    return new MentionedSquaresPainter_Factory(paletteProvider, mentionedSquaresProvider);
  }

  public static MentionedSquaresPainter newInstance(ChessBoardPalette palette,
      Provider<List<Square>> mentionedSquaresProvider) {
    return new MentionedSquaresPainter(palette, mentionedSquaresProvider);
  }
}
