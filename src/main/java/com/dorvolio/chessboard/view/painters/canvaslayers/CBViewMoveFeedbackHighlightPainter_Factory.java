package com.dorvolio.chessboard.view.painters.canvaslayers;

import android.content.Context;

import ia.c_2;

import ya.a_2;

public final class CBViewMoveFeedbackHighlightPainter_Factory implements c_2 {
  private final a_2 contextProvider;

  private final a_2 moveFeedbackProvider;

  public CBViewMoveFeedbackHighlightPainter_Factory(a_2 contextProvider,
      a_2 moveFeedbackProvider) {
    this.contextProvider = contextProvider;
    this.moveFeedbackProvider = moveFeedbackProvider;
  }

  public static CBViewMoveFeedbackHighlightPainter_Factory create(
      a_2 contextProvider, a_2 moveFeedbackProvider) {
    return new CBViewMoveFeedbackHighlightPainter_Factory(contextProvider, moveFeedbackProvider);
  }

  public static CBViewMoveFeedbackHighlightPainter newInstance(Context context,
      a_2 moveFeedback) {
    return new CBViewMoveFeedbackHighlightPainter(context, moveFeedback);
  }

  @Override
  public CBViewMoveFeedbackHighlightPainter get() {
    // The Context is fetched and cast on each get(), while the moveFeedback source is passed
    // through as an a_2 without being read by this factory.
    return newInstance((Context) contextProvider.get(), moveFeedbackProvider);
  }
}
