/*
 * Supplies the light coordinate-label color as an Integer, resolving a Context from the provider
 * on each get() and delegating to CBModuleDefaults.INSTANCE.
 */
package com.dorvolio.chessboard.di;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class CBModuleDefaults_CoordinateColorLightFactory implements Factory<Integer> {
  private final Provider<Context> contextProvider;

  public CBModuleDefaults_CoordinateColorLightFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static CBModuleDefaults_CoordinateColorLightFactory create(
      Provider<Context> contextProvider) {
    return new CBModuleDefaults_CoordinateColorLightFactory(contextProvider);
  }

  /**
   * Usable directly with a Context; the factory instance adds only the lazy Context lookup and
   * boxing.
   */
  public static int coordinateColorLight(Context context) {
    return CBModuleDefaults.INSTANCE.coordinateColorLight(context);
  }

  @Override
  public Integer get() {
    return coordinateColorLight(contextProvider.get());
  }
}
