package com.dorvolio.chessboard.view.painters.canvaslayers;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CBViewMoveFeedbackHighlightPainter_Factory implements Factory {
  private final Provider contextProvider;

  private final Provider moveFeedbackProvider;

  public CBViewMoveFeedbackHighlightPainter_Factory(Provider contextProvider,
      Provider moveFeedbackProvider) {
    this.contextProvider = contextProvider;
    this.moveFeedbackProvider = moveFeedbackProvider;
  }

  public static CBViewMoveFeedbackHighlightPainter_Factory create(
      Provider contextProvider, Provider moveFeedbackProvider) {
    return new CBViewMoveFeedbackHighlightPainter_Factory(contextProvider, moveFeedbackProvider);
  }

  public static CBViewMoveFeedbackHighlightPainter newInstance(Context context,
      Provider moveFeedback) {
    return new CBViewMoveFeedbackHighlightPainter(context, moveFeedback);
  }

  @Override
  public CBViewMoveFeedbackHighlightPainter get() {
    // The Context is fetched and cast on each get(), while the moveFeedback source is passed
    // through as an Provider without being read by this factory.
    return newInstance((Context) contextProvider.get(), moveFeedbackProvider);
  }
}
