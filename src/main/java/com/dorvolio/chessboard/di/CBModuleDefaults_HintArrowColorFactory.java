/*
 * Supplies the hint arrow color as an Integer, computed by CBModuleDefaults.INSTANCE from a
 * Context taken from the provider on each get().
 */
package com.dorvolio.chessboard.di;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class CBModuleDefaults_HintArrowColorFactory implements Factory<Integer> {
  private final Provider<Context> contextProvider;

  public CBModuleDefaults_HintArrowColorFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static CBModuleDefaults_HintArrowColorFactory create(Provider<Context> contextProvider) {
    return new CBModuleDefaults_HintArrowColorFactory(contextProvider);
  }

  /**
   * Lets callers that already hold a Context skip the provider step.
   */
  public static int hintArrowColor(Context context) {
    return CBModuleDefaults.INSTANCE.hintArrowColor(context);
  }

  @Override
  public Integer get() {
    return hintArrowColor(contextProvider.get());
  }
}
