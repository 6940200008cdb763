/*
 * Builds CBViewMoveFeedbackPainter instances from a move feedback source plus three colors and
 * three drawables. Each set has one entry for the correct, incorrect and try-again cases. get
 * resolves every source except the feedback one and passes the values to newInstance, so each call
 * makes a new painter. create only wraps the sources in a factory and reads none of them.
 */
package com.dorvolio.chessboard.view.painters.canvaslayers;

import android.graphics.drawable.Drawable;

import com.dorvolio.chessboard.vm.movesinput.MoveFeedback;

import k8.a_2;

public final class CBViewMoveFeedbackPainter_Factory implements a_2<CBViewMoveFeedbackPainter> {
  /**
   * This is the only source handed to the painter unresolved; the other six are read on each get
   * call.
   */
  private final a_2<MoveFeedback> moveFeedbackProvider;

  /**
   * The three color sources yield Integer values that are unboxed to int, so a null from any of
   * them throws NullPointerException in get.
   */
  private final a_2<Integer> correctColorProvider;

  private final a_2<Integer> incorrectColorProvider;

  private final a_2<Integer> tryAgainColorProvider;

  /**
   * The drawable sources are not unboxed, so a null drawable reaches the painter's constructor as
   * is.
   */
  private final a_2<Drawable> correctDrawableProvider;

  private final a_2<Drawable> incorrectDrawableProvider;

  private final a_2<Drawable> tryAgainDrawableProvider;

  public CBViewMoveFeedbackPainter_Factory(a_2<MoveFeedback> moveFeedbackProvider,
      a_2<Integer> correctColorProvider, a_2<Integer> incorrectColorProvider,
      a_2<Integer> tryAgainColorProvider, a_2<Drawable> correctDrawableProvider,
      a_2<Drawable> incorrectDrawableProvider, a_2<Drawable> tryAgainDrawableProvider) {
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
    // The argument order must match newInstance: the feedback source, the three colors, then the
    // three drawables, each set ordered correct, incorrect, try again. Swapping two arguments of
    // the same type would still compile.
    return newInstance(moveFeedbackProvider, correctColorProvider.get(), incorrectColorProvider.get(), tryAgainColorProvider.get(), correctDrawableProvider.get(), incorrectDrawableProvider.get(), tryAgainDrawableProvider.get());
  }

  public static CBViewMoveFeedbackPainter_Factory create(a_2<MoveFeedback> moveFeedbackProvider,
      a_2<Integer> correctColorProvider, a_2<Integer> incorrectColorProvider,
      a_2<Integer> tryAgainColorProvider, a_2<Drawable> correctDrawableProvider,
      a_2<Drawable> incorrectDrawableProvider, a_2<Drawable> tryAgainDrawableProvider) {
    return new CBViewMoveFeedbackPainter_Factory(moveFeedbackProvider, correctColorProvider, incorrectColorProvider, tryAgainColorProvider, correctDrawableProvider, incorrectDrawableProvider, tryAgainDrawableProvider);
  }

  /**
   * Lets a caller that already holds the resolved colors and drawables build a painter without any
   * factory.
   */
  public static CBViewMoveFeedbackPainter newInstance(a_2<MoveFeedback> moveFeedbackProvider,
      int correctColor, int incorrectColor, int tryAgainColor, Drawable correctDrawable,
      Drawable incorrectDrawable, Drawable tryAgainDrawable) {
    return new CBViewMoveFeedbackPainter(moveFeedbackProvider, correctColor, incorrectColor, tryAgainColor, correctDrawable, incorrectDrawable, tryAgainDrawable);
  }
}
