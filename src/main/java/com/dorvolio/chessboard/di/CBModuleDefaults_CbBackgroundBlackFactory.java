/*
 * Provides the black board background color as an Integer binding: get() obtains a Context from
 * the held provider and passes it to CBModuleDefaults.INSTANCE, which computes the value.
 */
package com.dorvolio.chessboard.di;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class CBModuleDefaults_CbBackgroundBlackFactory implements Factory<Integer> {
  private final Provider<Context> contextProvider;

  public CBModuleDefaults_CbBackgroundBlackFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static CBModuleDefaults_CbBackgroundBlackFactory create(Provider<Context> contextProvider) {
    return new CBModuleDefaults_CbBackgroundBlackFactory(contextProvider);
  }

  public static int cbBackgroundBlack(Context context) {
    return CBModuleDefaults.INSTANCE.cbBackgroundBlack(context);
  }

  @Override
  public Integer get() {
    // A fresh Context is requested on every call and the int is boxed; this factory caches no
    // value.
    return cbBackgroundBlack(contextProvider.get());
  }
}
