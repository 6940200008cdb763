/*
 * Supplies the highlight color for the incorrect state as an Integer, delegating to
 * CBModuleDefaults.INSTANCE with a Context resolved from the held provider.
 */
package com.dorvolio.chessboard.di;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class CBModuleDefaults_IncorrectHighlightColorFactory implements Factory<Integer> {
  private final Provider<Context> contextProvider;

  public CBModuleDefaults_IncorrectHighlightColorFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static CBModuleDefaults_IncorrectHighlightColorFactory create(
      Provider<Context> contextProvider) {
    // Equivalent to the public constructor; only the provider is stored, so creating the factory
    // does no Context work.
    return new CBModuleDefaults_IncorrectHighlightColorFactory(contextProvider);
  }

  public static int incorrectHighlightColor(Context context) {
    return CBModuleDefaults.INSTANCE.incorrectHighlightColor(context);
  }

  @Override
  public Integer get() {
    return incorrectHighlightColor(contextProvider.get());
  }
}
