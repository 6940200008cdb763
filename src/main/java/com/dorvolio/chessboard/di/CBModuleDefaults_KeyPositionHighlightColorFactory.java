/*
 * Supplies the key-position highlight color as an Integer; get() fetches a Context and routes it
 * through the static keyPositionHighlightColor to CBModuleDefaults.INSTANCE.
 */
package com.dorvolio.chessboard.di;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class CBModuleDefaults_KeyPositionHighlightColorFactory implements Factory<Integer> {
  private final Provider<Context> contextProvider;

  public CBModuleDefaults_KeyPositionHighlightColorFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static CBModuleDefaults_KeyPositionHighlightColorFactory create(
      Provider<Context> contextProvider) {
    return new CBModuleDefaults_KeyPositionHighlightColorFactory(contextProvider);
  }

  public static int keyPositionHighlightColor(Context context) {
    return CBModuleDefaults.INSTANCE.keyPositionHighlightColor(context);
  }

  @Override
  public Integer get() {
    // The provider is consulted on every call, so the returned color follows whatever Context it
    // yields at that time.
    return keyPositionHighlightColor(contextProvider.get());
  }
}
