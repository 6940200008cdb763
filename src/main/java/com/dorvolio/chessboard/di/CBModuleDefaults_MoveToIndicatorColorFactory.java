/*
 * Supplies the move-to indicator color as an Integer by handing a provider-resolved Context to
 * CBModuleDefaults.INSTANCE.
 */
package com.dorvolio.chessboard.di;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class CBModuleDefaults_MoveToIndicatorColorFactory implements Factory<Integer> {
  private final Provider<Context> contextProvider;

  public CBModuleDefaults_MoveToIndicatorColorFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static CBModuleDefaults_MoveToIndicatorColorFactory create(
      Provider<Context> contextProvider) {
    return new CBModuleDefaults_MoveToIndicatorColorFactory(contextProvider);
  }

  public static int moveToIndicatorColor(Context context) {
    return CBModuleDefaults.INSTANCE.moveToIndicatorColor(context);
  }

  @Override
  public Integer get() {
    // The int is boxed into an Integer to satisfy Factory<Integer>; no result is cached between
    // calls.
    return moveToIndicatorColor(contextProvider.get());
  }
}
