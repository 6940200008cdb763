/*
 * Provides the white board background color as an Integer binding by passing a Context from the
 * held provider to CBModuleDefaults.INSTANCE.
 */
package com.dorvolio.chessboard.di;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class CBModuleDefaults_CbBackgroundWhiteFactory implements Factory<Integer> {
  private final Provider<Context> contextProvider;

  public CBModuleDefaults_CbBackgroundWhiteFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static CBModuleDefaults_CbBackgroundWhiteFactory create(Provider<Context> contextProvider) {
    return new CBModuleDefaults_CbBackgroundWhiteFactory(contextProvider);
  }

  /**
   * Callers that already hold a Context can get the same value here without building a factory.
   */
  public static int cbBackgroundWhite(Context context) {
    return CBModuleDefaults.INSTANCE.cbBackgroundWhite(context);
  }

  @Override
  public Integer get() {
    // Each call asks the provider again and uses whatever Context it returns at that moment;
    // nothing is stored.
    return cbBackgroundWhite(contextProvider.get());
  }
}
