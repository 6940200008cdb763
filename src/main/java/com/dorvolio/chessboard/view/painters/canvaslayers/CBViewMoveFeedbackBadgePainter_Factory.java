/*
 * Builds CBViewMoveFeedbackBadgePainter instances. The move-feedback provider is forwarded without
 * being resolved. The shadow colour and three badge drawables (correct, incorrect, try again) are
 * resolved on each get() and fixed for that painter. The static create and newInstance mirror the
 * constructor and get() for callers that want a factory or a painter directly.
 */
package com.dorvolio.chessboard.view.painters.canvaslayers;

import android.graphics.drawable.Drawable;

import db.Provider;

import ma.Factory;

public final class CBViewMoveFeedbackBadgePainter_Factory implements Factory<CBViewMoveFeedbackBadgePainter> {
  /**
   * This is a raw Provider passed through untouched, so the painter can read the current feedback
   * each time it draws instead of holding one value.
   */
  private final Provider moveFeedbackProvider;

  private final Provider<Integer> shadowColorProvider;

  private final Provider<Drawable> correctDrawableProvider;

  private final Provider<Drawable> incorrectDrawableProvider;

  private final Provider<Drawable> tryAgainDrawableProvider;

  public CBViewMoveFeedbackBadgePainter_Factory(
      Provider moveFeedbackProvider,
      Provider<Integer> shadowColorProvider, Provider<Drawable> correctDrawableProvider,
      Provider<Drawable> incorrectDrawableProvider,
      Provider<Drawable> tryAgainDrawableProvider) {
    this.moveFeedbackProvider = moveFeedbackProvider;
    this.shadowColorProvider = shadowColorProvider;
    this.correctDrawableProvider = correctDrawableProvider;
    this.incorrectDrawableProvider = incorrectDrawableProvider;
    this.tryAgainDrawableProvider = tryAgainDrawableProvider;
  }

  @Override
  public CBViewMoveFeedbackBadgePainter get() {
    // Arguments are evaluated left to right, so the shadow colour is read before the three
    // drawables. A null shadow colour fails with NullPointerException on unboxing.
    return newInstance(moveFeedbackProvider, shadowColorProvider.get(), correctDrawableProvider.get(), incorrectDrawableProvider.get(), tryAgainDrawableProvider.get());
  }

  public static CBViewMoveFeedbackBadgePainter_Factory create(
      Provider moveFeedbackProvider,
      Provider<Integer> shadowColorProvider, Provider<Drawable> correctDrawableProvider,
      Provider<Drawable> incorrectDrawableProvider,
      Provider<Drawable> tryAgainDrawableProvider) {
    return new CBViewMoveFeedbackBadgePainter_Factory(moveFeedbackProvider, shadowColorProvider, correctDrawableProvider, incorrectDrawableProvider, tryAgainDrawableProvider);
  }

  /**
   * The three drawables are positional and share one type, so swapping them at a call site would
   * compile but show the wrong badge.
   */
  public static CBViewMoveFeedbackBadgePainter newInstance(
      Provider moveFeedbackProvider,
      int shadowColor, Drawable correctDrawable, Drawable incorrectDrawable,
      Drawable tryAgainDrawable) {
    return new CBViewMoveFeedbackBadgePainter(moveFeedbackProvider, shadowColor, correctDrawable, incorrectDrawable, tryAgainDrawable);
  }
}
