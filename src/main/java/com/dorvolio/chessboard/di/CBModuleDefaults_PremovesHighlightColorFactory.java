/*
 * Supplies the premove highlight color as an Integer; get() resolves a Context from the held
 * provider and delegates to CBModuleDefaults.INSTANCE.premovesHighlightColor.
 */
package com.dorvolio.chessboard.di;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class CBModuleDefaults_PremovesHighlightColorFactory implements Factory<Integer> {
  private final Provider<Context> contextProvider;

  public CBModuleDefaults_PremovesHighlightColorFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static CBModuleDefaults_PremovesHighlightColorFactory create(
      Provider<Context> contextProvider) {
    // Only stores the provider; no Context is requested until get() runs.
    return new CBModuleDefaults_PremovesHighlightColorFactory(contextProvider);
  }

  public static int premovesHighlightColor(Context context) {
    return CBModuleDefaults.INSTANCE.premovesHighlightColor(context);
  }

  @Override
  public Integer get() {
    return premovesHighlightColor(contextProvider.get());
  }
}
