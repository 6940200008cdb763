/*
 * Supplies the general highlight color as an Integer; get() resolves a Context and delegates to
 * CBModuleDefaults.INSTANCE.highlightColor.
 */
package com.dorvolio.chessboard.di;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class CBModuleDefaults_HighlightColorFactory implements Factory<Integer> {
  private final Provider<Context> contextProvider;

  public CBModuleDefaults_HighlightColorFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static CBModuleDefaults_HighlightColorFactory create(Provider<Context> contextProvider) {
    return new CBModuleDefaults_HighlightColorFactory(contextProvider);
  }

  public static int highlightColor(Context context) {
    return CBModuleDefaults.INSTANCE.highlightColor(context);
  }

  @Override
  public Integer get() {
    // Unlike the Drawable factories, there is no null check here because the static method returns
    // a primitive int.
    return highlightColor(contextProvider.get());
  }
}
