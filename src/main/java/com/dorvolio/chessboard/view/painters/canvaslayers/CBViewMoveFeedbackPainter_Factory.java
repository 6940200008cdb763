package com.dorvolio.chessboard.view.painters.canvaslayers;

import android.graphics.drawable.Drawable;

import com.dorvolio.chessboard.vm.movesinput.MoveFeedback;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Provider that builds a new CBViewMoveFeedbackPainter on each get(). Only the move feedback stays
 * behind a provider.
 */
public final class CBViewMoveFeedbackPainter_Factory implements Factory<CBViewMoveFeedbackPainter> {
  private final Provider<MoveFeedback> moveFeedbackProvider;

  private final Provider<Integer> correctColorProvider;

  private final Provider<Integer> incorrectColorProvider;

  private final Provider<Integer> tryAgainColorProvider;

  private final Provider<Drawable> correctDrawableProvider;

  private final Provider<Drawable> incorrectDrawableProvider;

  private final Provider<Drawable> tryAgainDrawableProvider;

  public CBViewMoveFeedbackPainter_Factory(Provider<MoveFeedback> moveFeedbackProvider,
      Provider<Integer> correctColorProvider, Provider<Integer> incorrectColorProvider,
      Provider<Integer> tryAgainColorProvider, Provider<Drawable> correctDrawableProvider,
      Provider<Drawable> incorrectDrawableProvider, Provider<Drawable> tryAgainDrawableProvider) {
    this.moveFeedbackProvider = moveFeedbackProvider;
    this.correctColorProvider = correctColorProvider;
    this.incorrectColorProvider = incorrectColorProvider;
    this.tryAgainColorProvider = tryAgainColorProvider;
    this.correctDrawableProvider = correctDrawableProvider;
    this.incorrectDrawableProvider = incorrectDrawableProvider;
    this.tryAgainDrawableProvider = tryAgainDrawableProvider;
  }

  @Override
  public CBViewMoveFeedbackPainter get() {
    // The three colors and three drawables are fetched once per painter. The colors unbox to int,
    // so a null Integer throws NullPointerException. Keep the order correct, incorrect, try-again
    // for both groups: the arguments share types, so a swap would still compile.
    return newInstance(moveFeedbackProvider, correctColorProvider.get(), incorrectColorProvider.get(), tryAgainColorProvider.get(), correctDrawableProvider.get(), incorrectDrawableProvider.get(), tryAgainDrawableProvider.get());
  }

  public static CBViewMoveFeedbackPainter_Factory create(Provider<MoveFeedback> moveFeedbackProvider,
      Provider<Integer> correctColorProvider, Provider<Integer> incorrectColorProvider,
      Provider<Integer> tryAgainColorProvider, Provider<Drawable> correctDrawableProvider,
      Provider<Drawable> incorrectDrawableProvider, Provider<Drawable> tryAgainDrawableProvider) {
    return new CBViewMoveFeedbackPainter_Factory(moveFeedbackProvider, correctColorProvider, incorrectColorProvider, tryAgainColorProvider, correctDrawableProvider, incorrectDrawableProvider, tryAgainDrawableProvider);
  }

  /**
   * Builds a painter straight from plain values, without going through the providers.
   */
  public static CBViewMoveFeedbackPainter newInstance(Provider<MoveFeedback> moveFeedbackProvider,
      int correctColor, int incorrectColor, int tryAgainColor, Drawable correctDrawable,
      Drawable incorrectDrawable, Drawable tryAgainDrawable) {
    return new CBViewMoveFeedbackPainter(moveFeedbackProvider, correctColor, incorrectColor, tryAgainColor, correctDrawable, incorrectDrawable, tryAgainDrawable);
  }
}
