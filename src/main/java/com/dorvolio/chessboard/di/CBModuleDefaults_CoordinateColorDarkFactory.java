/*
 * Supplies the dark coordinate-label color as an Integer: get() resolves a Context and forwards it
 * through the static coordinateColorDark to CBModuleDefaults.INSTANCE.
 */
package com.dorvolio.chessboard.di;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class CBModuleDefaults_CoordinateColorDarkFactory implements Factory<Integer> {
  private final Provider<Context> contextProvider;

  public CBModuleDefaults_CoordinateColorDarkFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  /**
   * Same as calling the constructor; the provider is kept and only queried when get() runs.
   */
  public static CBModuleDefaults_CoordinateColorDarkFactory create(
      Provider<Context> contextProvider) {
    return new CBModuleDefaults_CoordinateColorDarkFactory(contextProvider);
  }

  public static int coordinateColorDark(Context context) {
    return CBModuleDefaults.INSTANCE.coordinateColorDark(context);
  }

  @Override
  public Integer get() {
    return coordinateColorDark(contextProvider.get());
  }
}
