/*
 * Supplies the coordinate font value as a Float, with get() resolving a Context and delegating to
 * CBModuleDefaults.INSTANCE.coordinateFont.
 */
package com.dorvolio.chessboard.di;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class CBModuleDefaults_CoordinateFontFactory implements Factory<Float> {
  private final Provider<Context> contextProvider;

  public CBModuleDefaults_CoordinateFontFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static CBModuleDefaults_CoordinateFontFactory create(Provider<Context> contextProvider) {
    return new CBModuleDefaults_CoordinateFontFactory(contextProvider);
  }

  public static float coordinateFont(Context context) {
    return CBModuleDefaults.INSTANCE.coordinateFont(context);
  }

  @Override
  public Float get() {
    // The primitive float from the static method is boxed into a Float here; no result is cached.
    return coordinateFont(contextProvider.get());
  }
}
