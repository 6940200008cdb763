/*
 * Supplies the highlight color for the correct state as an Integer by passing a provider-resolved
 * Context to CBModuleDefaults.INSTANCE.
 */
package com.dorvolio.chessboard.di;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class CBModuleDefaults_CorrectHighlightColorFactory implements Factory<Integer> {
  private final Provider<Context> contextProvider;

  public CBModuleDefaults_CorrectHighlightColorFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static CBModuleDefaults_CorrectHighlightColorFactory create(
      Provider<Context> contextProvider) {
    return new CBModuleDefaults_CorrectHighlightColorFactory(contextProvider);
  }

  public static int correctHighlightColor(Context context) {
    return CBModuleDefaults.INSTANCE.correctHighlightColor(context);
  }

  @Override
  public Integer get() {
    // The Context is fetched here rather than in the constructor, so creating the factory triggers
    // no Context lookup.
    return correctHighlightColor(contextProvider.get());
  }
}
